package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

/**
 * Runnable that clears every profileId; no id is needed, so an empty string fills that slot with
 * operation code 3.
 */
final class g implements Runnable {
   final com.vivo.push.d.d b;
   final IPushRequestCallback a;

   g(com.vivo.push.d.d owner, IPushRequestCallback callback) {
      this.b = owner;
      this.a = callback;
   }

   @Override
   public final void run() {
      u.b("delete all profileIds");
      com.vivo.push.d.d.access$5600(this.b, "", this.a, 3);
   }
}
