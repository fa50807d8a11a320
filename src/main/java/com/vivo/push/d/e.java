package com.vivo.push.d;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.u;

/**
 * Runnable that asks the owner to add one profileId; the operation code passed along is 1, the
 * same handler serving delete (2) and delete-all (3).
 */
final class e implements Runnable {
   final com.vivo.push.d.d c;
   final String a;
   final IPushRequestCallback b;

   e(com.vivo.push.d.d owner, String profileId, IPushRequestCallback callback) {
      this.c = owner;
      this.a = profileId;
      this.b = callback;
   }

   @Override
   public final void run() {
      // Logs before handing off so the call appears in the log even if the owner's handler fails.
      u.b("add profileId");
      com.vivo.push.d.d.access$5600(this.c, this.a, this.b, 1);
   }
}
