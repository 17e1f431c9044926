/*
 * Looks up the views of the subsystem detail layout once and holds them in final fields named by
 * single letters. inflate builds the layout and hands its root to bind, which looks up forty-five
 * ids in a fixed order, each id spelled like its field. All but two must exist, and the first
 * missing one ends the search with an exception that names it. The eight IOSSwitch fields and
 * thirteen TextView fields keep their widget class, while the other twenty-four are plain View.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.commonwidget.iosswitch.IOSSwitch;

/**
 * View binding of layout fragment_subsys_detail_axiom2_component, the settings of one subsystem: the switches of its arming options, the rows that show their times and delays, and the setting rows that open their pages. R.id is written out in full because one of the views is a field named R. Views u and x may be absent: their readers test them for null.
 */
public final class FragmentSubsysDetailAxiom2ComponentBinding implements ViewBinding {
  /**
   * Private; reached through getRoot, and it is the same view bind searched.
   */
  @NonNull
  private final View rootView;

  /**
   * Seven switches A to G come early in bind's search order; an eighth, z, is looked up last.
   */
  @NonNull
  public final IOSSwitch A;

  @NonNull
  public final IOSSwitch B;

  /**
   * Lower-case fields b to t are plain View, and each is searched right after the upper-case field
   * of the same letter, so A stands alone at the start.
   */
  @NonNull
  public final View b;

  @NonNull
  public final IOSSwitch C;

  @NonNull
  public final View c;

  @NonNull
  public final IOSSwitch D;

  @NonNull
  public final View d;

  @NonNull
  public final IOSSwitch E;

  @NonNull
  public final View e;

  @NonNull
  public final IOSSwitch F;

  @NonNull
  public final View f;

  @NonNull
  public final IOSSwitch G;

  @NonNull
  public final View g;

  /**
   * From H to T the upper-case fields are TextViews, so text can be set on them without a cast.
   */
  @NonNull
  public final TextView H;

  @NonNull
  public final View h;

  @NonNull
  public final TextView I;

  @NonNull
  public final View i;

  @NonNull
  public final TextView J;

  @NonNull
  public final View j;

  @NonNull
  public final TextView K;

  @NonNull
  public final View k;

  @NonNull
  public final TextView L;

  @NonNull
  public final View l;

  @NonNull
  public final TextView M;

  @NonNull
  public final View m;

  @NonNull
  public final TextView N;

  @NonNull
  public final View n;

  @NonNull
  public final TextView O;

  @NonNull
  public final View o;

  @NonNull
  public final TextView P;

  @NonNull
  public final View p;

  @NonNull
  public final TextView Q;

  @NonNull
  public final View q;

  @NonNull
  public final TextView R;

  @NonNull
  public final View r;

  @NonNull
  public final TextView S;

  @NonNull
  public final View s;

  @NonNull
  public final TextView T;

  @NonNull
  public final View t;

  /**
   * One of only two fields that may be null: bind stores whatever the lookup returns for it
   * without a check, so code reading it must handle null.
   */
  @Nullable
  public final View u;

  /**
   * v, w and y are required plain views, looked up around and after the two optional ones.
   */
  @NonNull
  public final View v;

  @NonNull
  public final View w;

  /**
   * Same as u: stored unchecked, and null when the layout in use has no view with id x.
   */
  @Nullable
  public final View x;

  @NonNull
  public final View y;

  @NonNull
  public final IOSSwitch z;

  /**
   * Forty-five views come in by position with long runs of the same type; passing two of them in
   * swapped order compiles but binds each field to the wrong view.
   */
  private FragmentSubsysDetailAxiom2ComponentBinding(@NonNull View rootView,
      @NonNull IOSSwitch A,
      @NonNull IOSSwitch B,
      @NonNull View b,
      @NonNull IOSSwitch C,
      @NonNull View c,
      @NonNull IOSSwitch D,
      @NonNull View d,
      @NonNull IOSSwitch E,
      @NonNull View e,
      @NonNull IOSSwitch F,
      @NonNull View f,
      @NonNull IOSSwitch G,
      @NonNull View g,
      @NonNull TextView H,
      @NonNull View h,
      @NonNull TextView I,
      @NonNull View i,
      @NonNull TextView J,
      @NonNull View j,
      @NonNull TextView K,
      @NonNull View k,
      @NonNull TextView L,
      @NonNull View l,
      @NonNull TextView M,
      @NonNull View m,
      @NonNull TextView N,
      @NonNull View n,
      @NonNull TextView O,
      @NonNull View o,
      @NonNull TextView P,
      @NonNull View p,
      @NonNull TextView Q,
      @NonNull View q,
      @NonNull TextView R,
      @NonNull View r,
      @NonNull TextView S,
      @NonNull View s,
      @NonNull TextView T,
      @NonNull View t,
      @Nullable View u,
      @NonNull View v,
      @NonNull View w,
      @Nullable View x,
      @NonNull View y,
      @NonNull IOSSwitch z) {
    // Stores each argument as given; no null check happens here, so the @NonNull marks rely on
    // bind having checked.
    this.rootView = rootView;
    this.A = A;
    this.B = B;
    this.b = b;
    this.C = C;
    this.c = c;
    this.D = D;
    this.d = d;
    this.E = E;
    this.e = e;
    this.F = F;
    this.f = f;
    this.G = G;
    this.g = g;
    this.H = H;
    this.h = h;
    this.I = I;
    this.i = i;
    this.J = J;
    this.j = j;
    this.K = K;
    this.k = k;
    this.L = L;
    this.l = l;
    this.M = M;
    this.m = m;
    this.N = N;
    this.n = n;
    this.O = O;
    this.o = o;
    this.P = P;
    this.p = p;
    this.Q = Q;
    this.q = q;
    this.R = R;
    this.r = r;
    this.S = S;
    this.s = s;
    this.T = T;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /**
   * Returns the view passed to bind unchanged, which for inflate is the freshly inflated layout
   * root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsysDetailAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubsysDetailAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here; the add below does that,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(com.hikvision.hikconnect.axiom2.R.layout.fragment_subsys_detail_axiom2_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first view id that the layout lacks.
   */
  @NonNull
  public static FragmentSubsysDetailAxiom2ComponentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id that failed.
    int id;
    // A failed required check breaks to the end of this block, skipping the return and reaching
    // the throw.
    missingId: {
      // Lookups run in the same interleaved order as the constructor's parameters; when several
      // ids are missing, only the first in this order is reported.
      id = com.hikvision.hikconnect.axiom2.R.id.A;
      // findChildViewById casts its result to the declared type, so a view with this id that is
      // not an IOSSwitch throws ClassCastException here instead of breaking.
      IOSSwitch A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.B;
      IOSSwitch B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.b;
      View b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.C;
      IOSSwitch C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.c;
      View c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.D;
      IOSSwitch D = ViewBindings.findChildViewById(rootView, id);
      if (D == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.d;
      View d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.E;
      IOSSwitch E = ViewBindings.findChildViewById(rootView, id);
      if (E == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.F;
      IOSSwitch F = ViewBindings.findChildViewById(rootView, id);
      if (F == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.f;
      View f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.G;
      IOSSwitch G = ViewBindings.findChildViewById(rootView, id);
      if (G == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.g;
      View g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // From here up to T, each pair is a TextView followed by a plain View.
      id = com.hikvision.hikconnect.axiom2.R.id.H;
      TextView H = ViewBindings.findChildViewById(rootView, id);
      if (H == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.h;
      View h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.I;
      TextView I = ViewBindings.findChildViewById(rootView, id);
      if (I == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.i;
      View i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.J;
      TextView J = ViewBindings.findChildViewById(rootView, id);
      if (J == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.j;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.K;
      TextView K = ViewBindings.findChildViewById(rootView, id);
      if (K == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.k;
      View k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.L;
      TextView L = ViewBindings.findChildViewById(rootView, id);
      if (L == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.l;
      View l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.M;
      TextView M = ViewBindings.findChildViewById(rootView, id);
      if (M == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.m;
      View m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.N;
      TextView N = ViewBindings.findChildViewById(rootView, id);
      if (N == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.n;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.O;
      TextView O = ViewBindings.findChildViewById(rootView, id);
      if (O == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.o;
      View o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.P;
      TextView P = ViewBindings.findChildViewById(rootView, id);
      if (P == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.p;
      View p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.Q;
      TextView Q = ViewBindings.findChildViewById(rootView, id);
      if (Q == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.q;
      View q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      // This local, also named R, hides the R class for the rest of the block, so ids must stay
      // fully qualified from here on too.
      id = com.hikvision.hikconnect.axiom2.R.id.R;
      TextView R = ViewBindings.findChildViewById(rootView, id);
      if (R == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.r;
      View r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.S;
      TextView S = ViewBindings.findChildViewById(rootView, id);
      if (S == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.s;
      View s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.T;
      TextView T = ViewBindings.findChildViewById(rootView, id);
      if (T == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.t;
      View t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      // u is looked up but not checked, so a layout without it still binds and passes null for u.
      id = com.hikvision.hikconnect.axiom2.R.id.u;
      View u = ViewBindings.findChildViewById(rootView, id);

      // id is overwritten before any check can fail, so the message never names u or x.
      id = com.hikvision.hikconnect.axiom2.R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.w;
      View w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = com.hikvision.hikconnect.axiom2.R.id.x;
      View x = ViewBindings.findChildViewById(rootView, id);

      id = com.hikvision.hikconnect.axiom2.R.id.y;
      View y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means every required view was found.
      id = com.hikvision.hikconnect.axiom2.R.id.z;
      IOSSwitch z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list exactly; u and x may be null here,
      // and every other argument was checked above.
      return new FragmentSubsysDetailAxiom2ComponentBinding(rootView, A, B, b, C, c, D, d, E, e, F, f, G, g, H, h, I, i, J, j, K, k, L, l, M, m, N, n, O, o, P, p, Q, q, R, r, S, s, T, t, u, v, w, x, y, z);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/v when v is
    // missing, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
