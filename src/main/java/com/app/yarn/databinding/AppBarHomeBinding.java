/*
 * Wraps the inflated app_bar_home root in a ViewBinding, so callers get it back typed as a
 * RelativeLayout. Both inflate paths end in bind, which holds the only check and the cast.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.yarn.R;

/**
 * Binds app_bar_home, included in activity_home as appbarHome. It has a RelativeLayout root and no
 * bound views.
 */
public final class AppBarHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private AppBarHomeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so parent still
    // supplies LayoutParams. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.app_bar_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarHomeBinding bind(@NonNull View rootView) {
    // With no child to look up, the only check is the root itself. A root of another type throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppBarHomeBinding((RelativeLayout) rootView);
  }
}
