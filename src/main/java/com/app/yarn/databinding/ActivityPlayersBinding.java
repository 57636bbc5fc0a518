/*
 * Binds the activity_players layout to typed fields, so callers get its 31 child views without
 * their own lookups. inflate builds the tree and hands its root to bind, which searches for each
 * view by resource id in a fixed order and throws, naming the view, on the first one that is
 * absent. bind can also be given an existing tree. Among the fields are six numbered slots, each
 * made of a RelativeLayout, an EditText and a TextView, plus toolbar, image and text views. All
 * references are final and set once by the private constructor, so they describe one tree.
 */
package com.app.yarn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.yarn.R;

public final class ActivityPlayersBinding implements ViewBinding {
  /**
   * The root is kept apart from the 31 children and returned by getRoot as a RelativeLayout, the
   * type that bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground1;

  @NonNull
  public final LinearLayout llPlayer;

  /**
   * rlPlayer1 through rlPlayer6 are six distinct RelativeLayouts, each looked up and required on
   * its own, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final RelativeLayout rlPlayer1;

  @NonNull
  public final RelativeLayout rlPlayer2;

  @NonNull
  public final RelativeLayout rlPlayer3;

  @NonNull
  public final RelativeLayout rlPlayer4;

  @NonNull
  public final RelativeLayout rlPlayer5;

  @NonNull
  public final RelativeLayout rlPlayer6;

  @NonNull
  public final RelativeLayout rlQuestion;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * tv2p through tv6p are five TextViews numbered 2 to 6. This binding has no tv1p field.
   */
  @NonNull
  public final TextView tv2p;

  @NonNull
  public final TextView tv3p;

  @NonNull
  public final TextView tv4p;

  @NonNull
  public final TextView tv5p;

  @NonNull
  public final TextView tv6p;

  @NonNull
  public final TextView tvStartGame;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWhoPlaying;

  /**
   * tvp1name is an EditText, so its text can be edited and read back with getText, while its
   * paired tvp1nameKey is a plain TextView. The same pairing repeats for slots 2 to 6.
   */
  @NonNull
  public final EditText tvp1name;

  @NonNull
  public final TextView tvp1nameKey;

  @NonNull
  public final EditText tvp2name;

  @NonNull
  public final TextView tvp2nameKey;

  @NonNull
  public final EditText tvp3name;

  @NonNull
  public final TextView tvp3nameKey;

  @NonNull
  public final EditText tvp4name;

  @NonNull
  public final TextView tvp4nameKey;

  @NonNull
  public final EditText tvp5name;

  @NonNull
  public final TextView tvp5nameKey;

  @NonNull
  public final EditText tvp6name;

  @NonNull
  public final TextView tvp6nameKey;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null. The
   * parameter order must match the new call at the end of bind, because several neighbours share a
   * type and a swap would still compile.
   */
  private ActivityPlayersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackground1, @NonNull LinearLayout llPlayer,
      @NonNull RelativeLayout rlPlayer1, @NonNull RelativeLayout rlPlayer2,
      @NonNull RelativeLayout rlPlayer3, @NonNull RelativeLayout rlPlayer4,
      @NonNull RelativeLayout rlPlayer5, @NonNull RelativeLayout rlPlayer6,
      @NonNull RelativeLayout rlQuestion, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView tv2p, @NonNull TextView tv3p, @NonNull TextView tv4p,
      @NonNull TextView tv5p, @NonNull TextView tv6p, @NonNull TextView tvStartGame,
      @NonNull TextView tvTitle, @NonNull TextView tvWhoPlaying, @NonNull EditText tvp1name,
      @NonNull TextView tvp1nameKey, @NonNull EditText tvp2name, @NonNull TextView tvp2nameKey,
      @NonNull EditText tvp3name, @NonNull TextView tvp3nameKey, @NonNull EditText tvp4name,
      @NonNull TextView tvp4nameKey, @NonNull EditText tvp5name, @NonNull TextView tvp5nameKey,
      @NonNull EditText tvp6name, @NonNull TextView tvp6nameKey) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBackground1 = ivBackground1;
    this.llPlayer = llPlayer;
    this.rlPlayer1 = rlPlayer1;
    this.rlPlayer2 = rlPlayer2;
    this.rlPlayer3 = rlPlayer3;
    this.rlPlayer4 = rlPlayer4;
    this.rlPlayer5 = rlPlayer5;
    this.rlPlayer6 = rlPlayer6;
    this.rlQuestion = rlQuestion;
    this.toolbarLayout = toolbarLayout;
    this.tv2p = tv2p;
    this.tv3p = tv3p;
    this.tv4p = tv4p;
    this.tv5p = tv5p;
    this.tv6p = tv6p;
    this.tvStartGame = tvStartGame;
    this.tvTitle = tvTitle;
    this.tvWhoPlaying = tvWhoPlaying;
    this.tvp1name = tvp1name;
    this.tvp1nameKey = tvp1nameKey;
    this.tvp2name = tvp2name;
    this.tvp2nameKey = tvp2nameKey;
    this.tvp3name = tvp3name;
    this.tvp3nameKey = tvp3nameKey;
    this.tvp4name = tvp4name;
    this.tvp4nameKey = tvp4nameKey;
    this.tvp5name = tvp5name;
    this.tvp5nameKey = tvp5nameKey;
    this.tvp6name = tvp6name;
    this.tvp6nameKey = tvp6nameKey;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind cast and stored.
    return rootView;
  }

  @NonNull
  public static ActivityPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so that inflate returns the layout root rather than parent, which bind
    // needs. Attaching is then done by addView, and a null parent with attachToParent true throws
    // there.
    View root = inflater.inflate(R.layout.activity_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id before it searches, so when a lookup returns null and breaks out, id
    // holds that view's id. The order below decides which view is reported when several are
    // absent.
    missingId: {
      // For example, if a layout lacks both tv3p and tvp5name, the search stops at tv3p, the
      // exception names only it, and tvp5name is never checked.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // ivBack and ivBackground1 are both ImageViews and sit next to each other in the
      // constructor, so swapping them would compile silently.
      id = R.id.ivBackground1;
      ImageView ivBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground1 == null) {
        break missingId;
      }

      id = R.id.llPlayer;
      LinearLayout llPlayer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayer == null) {
        break missingId;
      }

      id = R.id.rlPlayer1;
      RelativeLayout rlPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer1 == null) {
        break missingId;
      }

      id = R.id.rlPlayer2;
      RelativeLayout rlPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer2 == null) {
        break missingId;
      }

      id = R.id.rlPlayer3;
      RelativeLayout rlPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer3 == null) {
        break missingId;
      }

      id = R.id.rlPlayer4;
      RelativeLayout rlPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer4 == null) {
        break missingId;
      }

      id = R.id.rlPlayer5;
      RelativeLayout rlPlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer5 == null) {
        break missingId;
      }

      id = R.id.rlPlayer6;
      RelativeLayout rlPlayer6 = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayer6 == null) {
        break missingId;
      }

      id = R.id.rlQuestion;
      RelativeLayout rlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestion == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv2p;
      TextView tv2p = ViewBindings.findChildViewById(rootView, id);
      if (tv2p == null) {
        break missingId;
      }

      id = R.id.tv3p;
      TextView tv3p = ViewBindings.findChildViewById(rootView, id);
      if (tv3p == null) {
        break missingId;
      }

      id = R.id.tv4p;
      TextView tv4p = ViewBindings.findChildViewById(rootView, id);
      if (tv4p == null) {
        break missingId;
      }

      id = R.id.tv5p;
      TextView tv5p = ViewBindings.findChildViewById(rootView, id);
      if (tv5p == null) {
        break missingId;
      }

      id = R.id.tv6p;
      TextView tv6p = ViewBindings.findChildViewById(rootView, id);
      if (tv6p == null) {
        break missingId;
      }

      id = R.id.tvStartGame;
      TextView tvStartGame = ViewBindings.findChildViewById(rootView, id);
      if (tvStartGame == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWhoPlaying;
      TextView tvWhoPlaying = ViewBindings.findChildViewById(rootView, id);
      if (tvWhoPlaying == null) {
        break missingId;
      }

      // From here the lookups alternate between each slot's EditText and its TextView, from slot 1
      // to 6. The local types must match the views in the layout, or the assignment from
      // findChildViewById fails with ClassCastException.
      id = R.id.tvp1name;
      EditText tvp1name = ViewBindings.findChildViewById(rootView, id);
      if (tvp1name == null) {
        break missingId;
      }

      id = R.id.tvp1nameKey;
      TextView tvp1nameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvp1nameKey == null) {
        break missingId;
      }

      id = R.id.tvp2name;
      EditText tvp2name = ViewBindings.findChildViewById(rootView, id);
      if (tvp2name == null) {
        break missingId;
      }

      id = R.id.tvp2nameKey;
      TextView tvp2nameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvp2nameKey == null) {
        break missingId;
      }

      id = R.id.tvp3name;
      EditText tvp3name = ViewBindings.findChildViewById(rootView, id);
      if (tvp3name == null) {
        break missingId;
      }

      id = R.id.tvp3nameKey;
      TextView tvp3nameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvp3nameKey == null) {
        break missingId;
      }

      id = R.id.tvp4name;
      EditText tvp4name = ViewBindings.findChildViewById(rootView, id);
      if (tvp4name == null) {
        break missingId;
      }

      id = R.id.tvp4nameKey;
      TextView tvp4nameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvp4nameKey == null) {
        break missingId;
      }

      id = R.id.tvp5name;
      EditText tvp5name = ViewBindings.findChildViewById(rootView, id);
      if (tvp5name == null) {
        break missingId;
      }

      id = R.id.tvp5nameKey;
      TextView tvp5nameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvp5nameKey == null) {
        break missingId;
      }

      id = R.id.tvp6name;
      EditText tvp6name = ViewBindings.findChildViewById(rootView, id);
      if (tvp6name == null) {
        break missingId;
      }

      id = R.id.tvp6nameKey;
      TextView tvp6nameKey = ViewBindings.findChildViewById(rootView, id);
      if (tvp6nameKey == null) {
        break missingId;
      }

      // Reached only after all 31 lookups succeeded. The arguments follow the constructor's
      // parameter order, and the cast makes bind throw ClassCastException if the root is not a
      // RelativeLayout.
      return new ActivityPlayersBinding((RelativeLayout) rootView, ivBack, ivBackground1, llPlayer,
          rlPlayer1, rlPlayer2, rlPlayer3, rlPlayer4, rlPlayer5, rlPlayer6, rlQuestion,
          toolbarLayout, tv2p, tv3p, tv4p, tv5p, tv6p, tvStartGame, tvTitle, tvWhoPlaying, tvp1name,
          tvp1nameKey, tvp2name, tvp2nameKey, tvp3name, tvp3nameKey, tvp4name, tvp4nameKey,
          tvp5name, tvp5nameKey, tvp6name, tvp6nameKey);
    }
    // id still holds the absent view's resource id, which getResourceName turns into
    // package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
