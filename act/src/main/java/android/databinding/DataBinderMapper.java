/*
 * Resolves layouts to their view-binding objects through three lookups. A layout resource id picks
 * the binding class whose static bind call wraps an inflated view. A layout tag string is turned
 * back into its layout id. A numeric binding-resource id is turned into its property name through
 * a fixed array. A caller holding only a root view's tag can first call getLayoutId and then pass
 * the result to getDataBinder. A tag that getLayoutId does not know gives 0, and getDataBinder
 * returns null for that id. The methods keep no state between calls; the only shared data is the
 * static name array.
 */
package android.databinding;

import android.view.View;

import com.zensaren.widget.databinding.ActivityCaptureBinding;
import com.zensaren.widget.databinding.AgreementViewBinding;
import com.zensaren.widget.databinding.BookingViewBinding;
import com.zensaren.widget.databinding.DeviceInfoViewBinding;
import com.zensaren.widget.databinding.InputDialogViewBinding;
import com.zensaren.widget.databinding.RentFailDialogBinding;
import com.zensaren.widget.databinding.ReturnSuccessDialogBinding;
import com.zensaren.widget.databinding.ServiceViewBinding;
import com.zensaren.widget.databinding.SmartLockViewBinding;
import com.zensaren.widget.databinding.TraditionRentingViewBinding;
import com.cynenia.bikelease.act.R;
import com.cynenia.bikelease.act.databinding.ActivityMainBinding;
import com.cynenia.bikelease.act.databinding.ActivitySearchBinding;
import com.cynenia.bikelease.act.databinding.AppBarMainBinding;
import com.cynenia.bikelease.act.databinding.FindPasswordFragmentBinding;
import com.cynenia.bikelease.act.databinding.ListFragmentBinding;
import com.cynenia.bikelease.act.databinding.LoginFragmentBinding;
import com.cynenia.bikelease.act.databinding.NavHeaderMainBinding;
import com.cynenia.bikelease.act.databinding.NotDataLayoutBinding;
import com.cynenia.bikelease.act.databinding.PayFragmentBinding;
import com.cynenia.bikelease.act.databinding.PayItemBinding;
import com.cynenia.bikelease.act.databinding.RecycleFootBinding;
import com.cynenia.bikelease.act.databinding.RegisterFragmentBinding;
import com.cynenia.bikelease.act.databinding.RentingViewItemBinding;
import com.cynenia.bikelease.act.databinding.RentingsViewBinding;
import com.cynenia.bikelease.act.databinding.SearchFragmentBinding;
import com.cynenia.bikelease.act.databinding.SearchItemBinding;
import com.cynenia.bikelease.act.databinding.SettingFragmentBinding;
import com.cynenia.bikelease.act.databinding.StationViewBinding;
import com.cynenia.bikelease.act.databinding.TitleBinding;
import com.cynenia.bikelease.act.databinding.TripListItemBinding;
import com.cynenia.bikelease.act.databinding.UpdatePasswordFragmentBinding;
import com.cynenia.bikelease.act.databinding.WalletFragmentBinding;
import com.cynenia.bikelease.act.databinding.WebViewFragmentBinding;
import com.cynenia.bikelease.act.databinding.WithdrawalsFragmentBinding;

/**
 * <p>Registry that maps layout ids and layout tags to their generated binding
 * classes, and binding resource ids to their names.</p>
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;
  public DataBinderMapper() {
  }
  /**
   * Maps a single root view to the binding for layoutId by calling that binding class's static
   * bind with the same view and component. The switch has one case for each of the 34 layouts
   * listed here; the component is passed through unchanged. For example, R.layout.pay_item yields
   * PayItemBinding.bind(view, bindingComponent).
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Stays null when layoutId matches no case, such as 0 or the id of a layout not listed here,
    // so callers must check the result before use.
    ViewDataBinding binding = null;
    // Case labels must be compile-time constants, so every R.layout field used here has to be a
    // constant int for this switch to compile.
    switch(layoutId) {
        case  R.layout.activity_capture:
          binding = ActivityCaptureBinding.bind(view, bindingComponent);
        break;
        case  R.layout.activity_main:
          binding = ActivityMainBinding.bind(view, bindingComponent);
        break;
        case  R.layout.activity_search:
          binding = ActivitySearchBinding.bind(view, bindingComponent);
        break;
        case  R.layout.agreement_view:
          binding = AgreementViewBinding.bind(view, bindingComponent);
        break;
        case  R.layout.app_bar_main:
          binding = AppBarMainBinding.bind(view, bindingComponent);
        break;
        case  R.layout.booking_view:
          binding = BookingViewBinding.bind(view, bindingComponent);
        break;
        case  R.layout.device_info_view:
          binding = DeviceInfoViewBinding.bind(view, bindingComponent);
        break;
        case  R.layout.find_password_fragment:
          binding = FindPasswordFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.input_dialog_view:
          binding = InputDialogViewBinding.bind(view, bindingComponent);
        break;
        case  R.layout.list_fragment:
          binding = ListFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.login_fragment:
          binding = LoginFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.nav_header_main:
          binding = NavHeaderMainBinding.bind(view, bindingComponent);
        break;
        case  R.layout.not_data_layout:
          binding = NotDataLayoutBinding.bind(view, bindingComponent);
        break;
        case  R.layout.pay_fragment:
          binding = PayFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.pay_item:
          binding = PayItemBinding.bind(view, bindingComponent);
        break;
        case  R.layout.recycle_foot:
          binding = RecycleFootBinding.bind(view, bindingComponent);
        break;
        case  R.layout.register_fragment:
          binding = RegisterFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.rent_fail_dialog:
          binding = RentFailDialogBinding.bind(view, bindingComponent);
        break;
        case  R.layout.renting_view_item:
          binding = RentingViewItemBinding.bind(view, bindingComponent);
        break;
        case  R.layout.rentings_view:
          binding = RentingsViewBinding.bind(view, bindingComponent);
        break;
        case  R.layout.return_success_dialog:
          binding = ReturnSuccessDialogBinding.bind(view, bindingComponent);
        break;
        case  R.layout.search_fragment:
          binding = SearchFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.search_item:
          binding = SearchItemBinding.bind(view, bindingComponent);
        break;
        case  R.layout.service_view:
          binding = ServiceViewBinding.bind(view, bindingComponent);
        break;
        case  R.layout.setting_fragment:
          binding = SettingFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.smart_lock_view:
          binding = SmartLockViewBinding.bind(view, bindingComponent);
        break;
        case  R.layout.station_view:
          binding = StationViewBinding.bind(view, bindingComponent);
        break;
        case  R.layout.title:
          binding = TitleBinding.bind(view, bindingComponent);
        break;
        case  R.layout.tradition_renting_view:
          binding = TraditionRentingViewBinding.bind(view, bindingComponent);
        break;
        case  R.layout.trip_list_item:
          binding = TripListItemBinding.bind(view, bindingComponent);
        break;
        case  R.layout.update_password_fragment:
          binding = UpdatePasswordFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.wallet_fragment:
          binding = WalletFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.web_view_fragment:
          binding = WebViewFragmentBinding.bind(view, bindingComponent);
        break;
        case  R.layout.withdrawals_fragment:
          binding = WithdrawalsFragmentBinding.bind(view, bindingComponent);
        break;
    }
    // Only one case runs, because each one ends in break, so the binding returned is the one for
    // the matching layout.
    return binding;
  }
  /**
   * For a group of root views this returns null, whatever the views or id are; no layout here is
   * bound through this overload.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }
  /**
   * Turns a root view's tag back into its layout id so that getDataBinder can be called without
   * knowing the layout in advance. Only tags of the form layout/<name>_0 for the 34 listed layouts
   * are recognised; any other tag, including a _1 suffix, gives 0.
   */
  int getLayoutId(String tag) {
    // A null tag cannot be hashed, so it is answered with 0 before hashCode is called.
    if (tag == null) {
      return 0;
    }
    // Branches on the string hash first so that at most one full string comparison runs per
    // lookup, instead of comparing the tag against every known name.
    final int code = tag.hashCode();
    switch(code) {
      // Each case label is the hash of exactly one tag string. Different strings can share a hash,
      // so the equals check below decides the match and the label only narrows the search.
      case -555836112: {
        // Guards against hash collisions. If another string with this same hash arrives, equals
        // fails, control breaks out of the switch and the method returns 0 instead of the
        // agreement layout.
        if(tag.equals("layout/agreement_view_0")) {
          return  R.layout.agreement_view;
        }
        // Breaks out rather than falling through into the next case, so an unmatched tag always
        // reaches the final return of 0.
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return  R.layout.activity_search;
        }
        break;
      }
      case 454851956: {
        if(tag.equals("layout/tradition_renting_view_0")) {
          return  R.layout.tradition_renting_view;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return  R.layout.activity_main;
        }
        break;
      }
      case 1972287587: {
        if(tag.equals("layout/device_info_view_0")) {
          return  R.layout.device_info_view;
        }
        break;
      }
      case -880431644: {
        if(tag.equals("layout/find_password_fragment_0")) {
          return  R.layout.find_password_fragment;
        }
        break;
      }
      case 363701846: {
        if(tag.equals("layout/search_item_0")) {
          return  R.layout.search_item;
        }
        break;
      }
      case 1963461556: {
        if(tag.equals("layout/update_password_fragment_0")) {
          return  R.layout.update_password_fragment;
        }
        break;
      }
      case 1664526735: {
        if(tag.equals("layout/smart_lock_view_0")) {
          return  R.layout.smart_lock_view;
        }
        break;
      }
      case 1951819300: {
        if(tag.equals("layout/title_0")) {
          return  R.layout.title;
        }
        break;
      }
      case 1933999423: {
        if(tag.equals("layout/not_data_layout_0")) {
          return  R.layout.not_data_layout;
        }
        break;
      }
      case 1054401920: {
        // Traced example: the tag layout/pay_item_0 hashes to the label above, equals confirms the
        // exact text, and R.layout.pay_item is returned.
        if(tag.equals("layout/pay_item_0")) {
          return  R.layout.pay_item;
        }
        break;
      }
      case -1400458020: {
        if(tag.equals("layout/login_fragment_0")) {
          return  R.layout.login_fragment;
        }
        break;
      }
      case -520378746: {
        if(tag.equals("layout/rentings_view_0")) {
          return  R.layout.rentings_view;
        }
        break;
      }
      case 1745621589: {
        if(tag.equals("layout/setting_fragment_0")) {
          return  R.layout.setting_fragment;
        }
        break;
      }
      case -308456579: {
        if(tag.equals("layout/pay_fragment_0")) {
          return  R.layout.pay_fragment;
        }
        break;
      }
      case 942107320: {
        if(tag.equals("layout/register_fragment_0")) {
          return  R.layout.register_fragment;
        }
        break;
      }
      case -66114695: {
        if(tag.equals("layout/rent_fail_dialog_0")) {
          return  R.layout.rent_fail_dialog;
        }
        break;
      }
      case -85764295: {
        if(tag.equals("layout/app_bar_main_0")) {
          return  R.layout.app_bar_main;
        }
        break;
      }
      case 727741277: {
        if(tag.equals("layout/list_fragment_0")) {
          return  R.layout.list_fragment;
        }
        break;
      }
      case 2010272080: {
        if(tag.equals("layout/recycle_foot_0")) {
          return  R.layout.recycle_foot;
        }
        break;
      }
      case 1590582882: {
        if(tag.equals("layout/wallet_fragment_0")) {
          return  R.layout.wallet_fragment;
        }
        break;
      }
      case -439673089: {
        if(tag.equals("layout/return_success_dialog_0")) {
          return  R.layout.return_success_dialog;
        }
        break;
      }
      case -169540788: {
        if(tag.equals("layout/activity_capture_0")) {
          return  R.layout.activity_capture;
        }
        break;
      }
      case -1813530618: {
        if(tag.equals("layout/station_view_0")) {
          return  R.layout.station_view;
        }
        break;
      }
      case -1344385727: {
        if(tag.equals("layout/booking_view_0")) {
          return  R.layout.booking_view;
        }
        break;
      }
      case -1513222160: {
        if(tag.equals("layout/trip_list_item_0")) {
          return  R.layout.trip_list_item;
        }
        break;
      }
      case -673597101: {
        if(tag.equals("layout/search_fragment_0")) {
          return  R.layout.search_fragment;
        }
        break;
      }
      case 1492787851: {
        if(tag.equals("layout/web_view_fragment_0")) {
          return  R.layout.web_view_fragment;
        }
        break;
      }
      case -1858766525: {
        if(tag.equals("layout/renting_view_item_0")) {
          return  R.layout.renting_view_item;
        }
        break;
      }
      case -1397756059: {
        if(tag.equals("layout/service_view_0")) {
          return  R.layout.service_view;
        }
        break;
      }
      case -477551781: {
        if(tag.equals("layout/nav_header_main_0")) {
          return  R.layout.nav_header_main;
        }
        break;
      }
      case -329511469: {
        if(tag.equals("layout/input_dialog_view_0")) {
          return  R.layout.input_dialog_view;
        }
        break;
      }
      case -1658943737: {
        if(tag.equals("layout/withdrawals_fragment_0")) {
          return  R.layout.withdrawals_fragment;
        }
        break;
      }
    }
    // Reached for a non-null tag with an unknown hash or a failed equals check. 0 serves as the
    // not-found value, which getDataBinder treats as an unknown layout and answers with null.
    return 0;
  }
  /**
   * Maps a binding-resource id to its property name by using the id directly as an index into the
   * name array.
   */
  String convertBrIdToString(int id) {
    // Rejects negative ids and ids at or past the array length, returning null rather than
    // throwing. With 21 names, valid ids run from 0 to 20, so id 21 gives null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // For example, id 0 gives _all, id 8 gives password and id 20 gives walletEvent.
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Holds the name table in a nested class of its own, so the array is built the first time
   * convertBrIdToString reads it rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A name's position in this array is its id. After _all at index 0, the names run in
     * alphabetical order. Inserting, removing or reordering an entry shifts the id of every name
     * after it, so the ids used elsewhere must change with it. The field is neither final nor
     * private to the outer class, so any code in the package could replace or change the array
     * that convertBrIdToString reads.
     */
    static String[] sKeys = new String[]{
      "_all",
      "code",
      "even",
      "event",
      "foot",
      "item",
      "money",
      "oldPassword",
      "password",
      "phone",
      "rePassword",
      "search",
      "settingEvent",
      "titleEvent",
      "user",
      "userName",
      "userPsw",
      "verifCode",
      "view",
      "vm",
      "walletEvent"};
  }
}
