/*
 * Binds the profile screen's inflated layout to typed view references, so callers reach each
 * label, value field, image, progress bar and container through final fields instead of searching
 * by id. The inflate overloads create the view tree and pass its root to bind, which looks up
 * every required child and calls the private constructor only once all of them are found. If any
 * child is absent, bind throws NullPointerException naming the missing id, so a returned binding
 * never holds a null field. The root RelativeLayout is kept privately and served through getRoot.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ProgressBar pbMainProfile;

  @NonNull
  public final RelativeLayout rlMainProfile;

  @NonNull
  public final RelativeLayout rlProfile;

  /**
   * Bound to the root view itself rather than to a child, so it is identical to rootView and
   * cannot be missing.
   */
  @NonNull
  public final RelativeLayout rlProfileHere;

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

  @NonNull
  public final TextView tvFirstNameValue;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvLastNameValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to construct; by the time it runs, every argument has passed
   * bind's null checks.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEdit,
      @NonNull CircleImageView ivProfile, @NonNull ProgressBar pbMainProfile,
      @NonNull RelativeLayout rlMainProfile, @NonNull RelativeLayout rlProfile,
      @NonNull RelativeLayout rlProfileHere, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tvCity, @NonNull TextView tvCityValue, @NonNull TextView tvCountry,
      @NonNull TextView tvCountryValue, @NonNull TextView tvEmail, @NonNull TextView tvEmailValue,
      @NonNull TextView tvFirstName, @NonNull TextView tvFirstNameValue,
      @NonNull TextView tvLastName, @NonNull TextView tvLastNameValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.ivProfile = ivProfile;
    this.pbMainProfile = pbMainProfile;
    this.rlMainProfile = rlMainProfile;
    this.rlProfile = rlProfile;
    this.rlProfileHere = rlProfileHere;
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
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so inflate returns the layout's own
    // root rather than the parent, which bind needs; addView then attaches it. Passing true for
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Each lookup first stores its id in id, so whichever break leaves the block, id names the
    // view that was not found. Lookups run in a fixed order, so only the first absent view is
    // reported.
    missingId: {
      id = R.id.ivEdit;
      // findChildViewById searches rootView's descendants; null means the id is absent from this
      // inflated tree.
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.pbMainProfile;
      ProgressBar pbMainProfile = ViewBindings.findChildViewById(rootView, id);
      if (pbMainProfile == null) {
        break missingId;
      }

      id = R.id.rlMainProfile;
      RelativeLayout rlMainProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlMainProfile == null) {
        break missingId;
      }

      id = R.id.rlProfile;
      RelativeLayout rlProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlProfile == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, because the descendant search never
      // matches the root itself; a root that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout rlProfileHere = (RelativeLayout) rootView;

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
      TextView tvFirstNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameValue == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tvLastNameValue;
      TextView tvLastNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so every constructor argument is non-null.
      return new FragmentProfileBinding((RelativeLayout) rootView, ivEdit, ivProfile, pbMainProfile,
          rlMainProfile, rlProfile, rlProfileHere, toolbarLayout, tvCity, tvCityValue, tvCountry,
          tvCountryValue, tvEmail, tvEmailValue, tvFirstName, tvFirstNameValue, tvLastName,
          tvLastNameValue, tvTitle);
    }
    // getResourceName turns the int id into the package:type/name form; for example, a missing
    // tvCity yields "Missing required view with ID: <package>:id/tvCity".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
