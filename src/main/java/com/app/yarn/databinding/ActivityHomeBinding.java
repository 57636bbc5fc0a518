/*
 * Binds the home layout: bind finds three children of the root in turn, wraps the first in its own
 * nested binding, and passes all three with the root to the private constructor. The inflate
 * overloads produce the root that bind works on. A missing child makes bind throw with that
 * child's resource name.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a binding object, not a raw view; it is built from the child whose id is appbarHome.
   */
  @NonNull
  public final AppBarHomeBinding appbarHome;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final BottomNavigationView navigation;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarHomeBinding appbarHome, @NonNull RelativeLayout mainContent,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.appbarHome = appbarHome;
    this.mainContent = mainContent;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root; the parent, if any, only
    // supplies layout params until the root is attached below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.appbarHome;
      View appbarHome = ViewBindings.findChildViewById(rootView, R.id.appbarHome);
      if (appbarHome == null) {
        break missingId;
      }
      // Called as soon as the child is found, before main_content and navigation are looked up.
      AppBarHomeBinding binding_appbarHome = AppBarHomeBinding.bind(appbarHome);

      // The resource id is main_content while the field is mainContent; an error message for this
      // step would use the name main_content.
      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, R.id.navigation);
      if (navigation == null) {
        break missingId;
      }

      return new ActivityHomeBinding((RelativeLayout) rootView, binding_appbarHome, mainContent,
          navigation);
    }
    // id holds whichever of appbarHome, main_content or navigation was the first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
