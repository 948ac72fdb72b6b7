/*
 * Declares seven methods on top of v10, taking a URL, message, title or d10 listener.
 */
package com.google.android.gms.internal.ads;

public interface o00 extends v10 {
    void K(String url);

    void c();

    void g0(String message);

    boolean h();

    void i0(String title);

    w10 j();

    void j0(d10 listener);
  }
