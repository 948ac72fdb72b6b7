/*
 * Callback that updates state held by an nl instance under the lock returned by nl.e, then wakes
 * every thread waiting on that lock. J0 stores nl.c(...).k0() through nl.k when nl.c is non-null.
 * v0 stores null through nl.k.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.DeadObjectException;

public final class ll implements u6.c_2.a_2 {
    public final nl a;

    public ll(nl connector) {
      a = connector;
    }

    @Override
    public final void J0(Bundle bundle) {
      synchronized (nl.e(a)) {
        try {
          nl connector = a;
          if (nl.c(connector) != null) {
            nl.k(
                connector,
                nl.c(connector).k0());
          }
        } catch (DeadObjectException e) {
          ye0.e("Unable to obtain a cache service instance.", e);
          // Calls nl.h after a DeadObjectException.
          nl.h(a);
        }
        // notifyAll runs whether or not the call above failed, so waiters are never left blocked
        // by an exception.
        nl.e(a).notifyAll();
      }
    }

    @Override
    public final void v0(int cause) {
      synchronized (nl.e(a)) {
        nl.k(a, null);
        nl.e(a).notifyAll();
      }
    }
  }
