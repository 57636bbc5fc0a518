/*
 * Gives typed access to the twenty views of the edit-profile screen
 * (R.layout.activity_edit_profile), whose root is a CoordinatorLayout. inflate builds the tree and
 * calls bind. bind finds each child by ID in a fixed order and either returns a fully populated
 * instance or throws, naming the first view it could not find. The profile picture and camera
 * views are CircleImageView from a third-party library, and the first and last name value fields
 * are EditText.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditProfileBinding implements ViewBinding {
  /**
   * This is the root CoordinatorLayout, and bind finds all twenty child fields under it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout flImage;

  @NonNull
  public final ImageView ivBack;

  /**
   * Bound from R.id.iv_camera, the only ID in this class whose name differs from its field.
   */
  @NonNull
  public final CircleImageView ivCamera;

  @NonNull
  public final ProgressBar pbMainEditProfile;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final RelativeLayout rlEditProfile;

  @NonNull
  public final RelativeLayout rlMainEditProfile;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityValue;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryValue;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailValue;

  @NonNull
  public final TextView tvFirstName;

  /**
   * Editable, unlike the city, country and email value fields, which are TextView.
   */
  @NonNull
  public final EditText tvFirstNameValue;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final EditText tvLastNameValue;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private ActivityEditProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout flImage, @NonNull ImageView ivBack, @NonNull CircleImageView ivCamera,
      @NonNull ProgressBar pbMainEditProfile, @NonNull CircleImageView profilePic,
      @NonNull RelativeLayout rlEditProfile, @NonNull RelativeLayout rlMainEditProfile,
      @NonNull RelativeLayout toolbarLayout, @NonNull TextView tvCity,
      @NonNull TextView tvCityValue, @NonNull TextView tvCountry,
      @NonNull TextView tvCountryValue, @NonNull TextView tvEmail, @NonNull TextView tvEmailValue,
      @NonNull TextView tvFirstName, @NonNull EditText tvFirstNameValue,
      @NonNull TextView tvLastName, @NonNull EditText tvLastNameValue,
      @NonNull TextView tvSubmit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.pbMainEditProfile = pbMainEditProfile;
    this.profilePic = profilePic;
    this.rlEditProfile = rlEditProfile;
    this.rlMainEditProfile = rlMainEditProfile;
    this.toolbarLayout = toolbarLayout;
    this.tvCity = tvCity;
    this.tvCityValue = tvCityValue;
    this.tvCountry = tvCountry;
    this.tvCountryValue = tvCountryValue;
    this.tvEmail = tvEmail;
    this.tvEmailValue = tvEmailValue;
    this.tvFirstName = tvFirstName;
    this.tvFirstNameValue = tvFirstNameValue;
    this.tvLastName = tvLastName;
    this.tvLastNameValue = tvLastNameValue;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root view that bind received, typed as CoordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching happens through addView below, so bind
    // always receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    // Setting attachToParent to true with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the change-password binding, no field here is the root itself. Every child is looked
   * up, and the root is cast to CoordinatorLayout only when the result is built.
   */
  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // flImage is checked first. Lookups run top to bottom and the first null stops the rest, so
      // later missing views go unreported until this one exists.
      id = R.id.flImage;
      RelativeLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The variable is declared as CircleImageView, so the view with this ID must be that class
      // or a subclass. The generic findChildViewById casts on assignment, and a different type
      // throws ClassCastException.
      id = R.id.iv_camera;
      CircleImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.pbMainEditProfile;
      ProgressBar pbMainEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (pbMainEditProfile == null) {
        break missingId;
      }

      id = R.id.profilePic;
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.rlEditProfile;
      RelativeLayout rlEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlEditProfile == null) {
        break missingId;
      }

      id = R.id.rlMainEditProfile;
      RelativeLayout rlMainEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlMainEditProfile == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCityValue;
      TextView tvCityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCityValue == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryValue;
      TextView tvCountryValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryValue == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailValue;
      TextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvFirstNameValue;
      // The same typed-cast rule applies here: this ID must resolve to an EditText.
      EditText tvFirstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameValue == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvLastNameValue;
      EditText tvLastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameValue == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twenty lookups succeeded. A root that is not a CoordinatorLayout fails this cast with
      // ClassCastException.
      return new ActivityEditProfileBinding((CoordinatorLayout) rootView, flImage, ivBack, ivCamera,
          pbMainEditProfile, profilePic, rlEditProfile, rlMainEditProfile, toolbarLayout, tvCity,
          tvCityValue, tvCountry, tvCountryValue, tvEmail, tvEmailValue, tvFirstName,
          tvFirstNameValue, tvLastName, tvLastNameValue, tvSubmit, tvTitle);
    }
    // id still holds the ID of the lookup that failed. For example, if tvCountryValue is absent,
    // the block exits right after id = R.id.tvCountryValue, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
