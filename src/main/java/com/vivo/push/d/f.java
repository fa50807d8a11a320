package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

/**
 * Runnable that asks the owner to delete one profileId, sharing the add path but passing operation
 * code 2.
 */
final class f implements Runnable {
   final com.vivo.push.d.d c;
   final String a;
   final IPushRequestCallback b;

   f(com.vivo.push.d.d owner, String profileId, IPushRequestCallback callback) {
      this.c = owner;
      this.a = profileId;
      this.b = callback;
   }

   @Override
   public final void run() {
      u.b("delete profileId");
      com.vivo.push.d.d.access$5600(this.c, this.a, this.b, 2);
   }
}
