/*
 * Builds data binding objects for twelve layouts. getDataBinder translates a layout resource ID
 * into a local ID through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag is
 * the exact string expected for that layout and constructs the matching binding class. Layouts
 * missing from the table yield null, while a known layout with a missing or unexpected tag throws.
 * collectDependencies reports the library's base adapters mapper as its one dependency.
 */
package org.pelberel.apps.expense.tracker;

import app.databinding.AccountListBindingImpl;
import app.databinding.AddEditAccountBindingImpl;
import app.databinding.AddEditCategoryBindingImpl;
import app.databinding.AddExpenseBinding;
import app.databinding.CategoryListBindingImpl;
import app.databinding.EditExpenseFormBinding;
import app.databinding.ExportDataBinding;
import app.databinding.ImportFragmentBinding;
import app.databinding.SetupConfigBindingImpl;
import app.databinding.SetupIntroBindingImpl;
import app.databinding.SetupPrivacyBindingImpl;
import app.databinding.TransferFormBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Capacity 12 matches the twelve entries below. Each layout gets a local ID from 1 to 12, and
   * the switch in getDataBinder uses that ID.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Registration order fixes the local IDs, so adding a layout needs a new put with the next ID
    // and a matching case in the switch below, since a local ID without a case falls through to
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_list, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_edit_account, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_edit_category, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_expense, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_list, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_expense, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_export, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fund_transfer, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_import, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_config, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_intro, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setup_privacy, 12);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here
    // and getDataBinder returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is checked before the switch, so a known layout whose root has no tag fails here
      // with a RuntimeException rather than the IllegalArgumentException thrown inside the cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Each case accepts only its own exact tag string; for example, a view from another
          // layout passed with this layout ID throws, and the received tag is put in the message.
          if ("layout/fragment_account_list_0".equals(tag)) {
            return new AccountListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_list is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_add_edit_account_0".equals(tag)) {
            return new AddEditAccountBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_edit_account is invalid. Received: " + tag);
        }
        case  3: {
          // AddEditCategoryFragment inflates fragment_add_edit_category, which is local ID 3, so
          // its binding comes from this case.
          if ("layout/fragment_add_edit_category_0".equals(tag)) {
            return new AddEditCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_edit_category is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_add_expense_0".equals(tag)) {
            return new AddExpenseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_expense is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_category_list_0".equals(tag)) {
            return new CategoryListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_edit_expense_0".equals(tag)) {
            return new EditExpenseFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_expense is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_export_0".equals(tag)) {
            return new ExportDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_export is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_fund_transfer_0".equals(tag)) {
            return new TransferFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fund_transfer is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_import_0".equals(tag)) {
            return new ImportFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_import is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_setup_config_0".equals(tag)) {
            return new SetupConfigBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_config is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_setup_intro_0".equals(tag)) {
            return new SetupIntroBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_intro is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_setup_privacy_0".equals(tag)) {
            return new SetupPrivacyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setup_privacy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs absent from the table, since every local ID from 1 to 12 either
    // returns or throws in its case.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array has no root view to inspect, so null is returned before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For known layouts the first view's tag is still required, but no case builds a binding from
    // several roots, so every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is returned on each call, holding one element: the library's base adapters
    // mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
