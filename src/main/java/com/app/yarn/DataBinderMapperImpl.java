/*
 * Turns a layout resource ID plus an inflated view into the matching data-binding object for seven
 * row layouts. A static table first maps each R.layout ID to a small local code from 1 to 7.
 * getDataBinder switches on that code and checks the view's tag before it constructs the binding.
 * getLayoutId runs the other way, from tag string to R.layout ID, and convertBrIdToString turns
 * binding-variable indexes into names. collectDependencies adds the library's base-adapter mapper
 * to the chain.
 */
package com.app.yarn;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.yarn.databinding.CategoryRowItemBindingImpl;
import com.app.yarn.databinding.ListDesignRowBindingImpl;
import com.app.yarn.databinding.NotificationRowItemBindingImpl;
import com.app.yarn.databinding.SubcategoryRowItemBindingImpl;
import com.app.yarn.databinding.VaultItemDesignBindingImpl;
import com.app.yarn.databinding.VaultListCategoryBottomsheetRowBindingImpl;
import com.app.yarn.databinding.VaultQuestionRowItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * the layout is not registered here.
   */
  private static final int LAYOUT_CATEGORYROWITEM = 1;

  private static final int LAYOUT_LISTDESIGNROW = 2;

  private static final int LAYOUT_NOTIFICATIONROWITEM = 3;

  private static final int LAYOUT_SUBCATEGORYROWITEM = 4;

  private static final int LAYOUT_VAULTITEMDESIGN = 5;

  private static final int LAYOUT_VAULTLISTCATEGORYBOTTOMSHEETROW = 6;

  private static final int LAYOUT_VAULTQUESTIONROWITEM = 7;

  /**
   * Sized for the seven layouts registered in the static block below, with each R.layout ID mapped
   * to one local code.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.yarn.R.layout.category_row_item, LAYOUT_CATEGORYROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.yarn.R.layout.list_design_row, LAYOUT_LISTDESIGNROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.yarn.R.layout.notification_row_item, LAYOUT_NOTIFICATIONROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.yarn.R.layout.subcategory_row_item, LAYOUT_SUBCATEGORYROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.yarn.R.layout.vault_item_design, LAYOUT_VAULTITEMDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.yarn.R.layout.vault_list_category_bottomsheet_row, LAYOUT_VAULTLISTCATEGORYBOTTOMSHEETROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.app.yarn.R.layout.vault_question_row_item, LAYOUT_VAULTQUESTIONROWITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0 here, which skips the switch and ends in the null return
    // at the bottom.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag tells which layout was inflated, so a view without one cannot be matched and fails
      // at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string for its layout. For example,
      // R.layout.list_design_row maps to 2 and needs the tag "layout/list_design_row_0"; any other
      // tag throws IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_CATEGORYROWITEM: {
          if ("layout/category_row_item_0".equals(tag)) {
            return new CategoryRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTDESIGNROW: {
          if ("layout/list_design_row_0".equals(tag)) {
            return new ListDesignRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_design_row is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICATIONROWITEM: {
          if ("layout/notification_row_item_0".equals(tag)) {
            return new NotificationRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notification_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SUBCATEGORYROWITEM: {
          if ("layout/subcategory_row_item_0".equals(tag)) {
            return new SubcategoryRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for subcategory_row_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VAULTITEMDESIGN: {
          if ("layout/vault_item_design_0".equals(tag)) {
            return new VaultItemDesignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vault_item_design is invalid. Received: " + tag);
        }
        case  LAYOUT_VAULTLISTCATEGORYBOTTOMSHEETROW: {
          if ("layout/vault_list_category_bottomsheet_row_0".equals(tag)) {
            return new VaultListCategoryBottomsheetRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vault_list_category_bottomsheet_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VAULTQUESTIONROWITEM: {
          if ("layout/vault_question_row_item_0".equals(tag)) {
            return new VaultQuestionRowItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vault_question_row_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the lookup table, because every registered code either
    // returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a registered layout the first view must carry a tag. No case here builds a binding from
    // several root views, so every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, going from tag string to
    // R.layout ID. A miss becomes 0 rather than unboxing a null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only index 0 is registered, as "_all". Any other index returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder class is initialised on first access to sKeys, which keeps the name table out of
   * the outer class's static initialisation.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder checks, so each tag maps back to the
   * R.layout ID it was registered with.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/category_row_item_0", com.app.yarn.R.layout.category_row_item);
      sKeys.put("layout/list_design_row_0", com.app.yarn.R.layout.list_design_row);
      sKeys.put("layout/notification_row_item_0", com.app.yarn.R.layout.notification_row_item);
      sKeys.put("layout/subcategory_row_item_0", com.app.yarn.R.layout.subcategory_row_item);
      sKeys.put("layout/vault_item_design_0", com.app.yarn.R.layout.vault_item_design);
      sKeys.put("layout/vault_list_category_bottomsheet_row_0", com.app.yarn.R.layout.vault_list_category_bottomsheet_row);
      sKeys.put("layout/vault_question_row_item_0", com.app.yarn.R.layout.vault_question_row_item);
    }
  }
}
