/*
 * Binds the logout popup's inflated layout to its four text views, a prompt and the confirm and
 * cancel labels among them. inflate creates the tree from logout_popup_design and passes the root
 * to bind. bind finds each text view in turn, throwing NullPointerException with the resource name
 * of the first one that is missing. It builds the binding only when all four exist.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

public final class LogoutPopupDesignBinding implements ViewBinding {
  /**
   * Root RelativeLayout of the popup; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvYes;

  /**
   * Private: only bind constructs, after all four lookups succeed.
   */
  private LogoutPopupDesignBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvLogout,
      @NonNull TextView tvNo, @NonNull TextView tvQuestion, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.tvLogout = tvLogout;
    this.tvNo = tvNo;
    this.tvQuestion = tvQuestion;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutPopupDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout parameters and remains
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutPopupDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's own root; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.logout_popup_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutPopupDesignBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // id is set before each lookup, so on break it identifies the missing view for the message
    // below.
    missingId: {
      id = R.id.tvLogout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvYes;
      TextView tvYes = ViewBindings.findChildViewById(rootView, id);
      if (tvYes == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast with ClassCastException.
      return new LogoutPopupDesignBinding((RelativeLayout) rootView, tvLogout, tvNo, tvQuestion,
          tvYes);
    }
    // getResourceName gives the package:type/name form; a missing tvYes, for example, produces
    // "Missing required view with ID: <package>:id/tvYes".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
