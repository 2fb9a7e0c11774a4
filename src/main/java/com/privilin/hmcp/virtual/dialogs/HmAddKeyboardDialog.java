/*
 * Offers a three-page picker for adding a virtual control: two keyboard pages and one page of
 * mouse buttons, wheel and rockers. The user switches pages by swiping or by tapping three tabs,
 * and an underline follows the scroll. Every pick goes through createViewBean. In single mode it
 * builds a view bean holding one key, hands it to mListener, and dismisses the dialog. In
 * combination mode (moreKey) it collects up to three keys in keyList and refreshes the base
 * class's combination UI. startOffset, measured after layout, is shared between the constructor's
 * posted task and the page-scroll listener.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmVirKeyboardLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe: 添加键盘鼠标摇杆的弹窗
 **/
public class HmAddKeyboardDialog extends HmBaseAddDialog {
  private final String TAG = this.getClass().getSimpleName();
  /**
   * Left margin of the underline under the first tab, in px. It stays 0 until the posted runnable
   * runs after layout, so any scroll before then positions the line from 0.
   */
  private int startOffset;
  
  /**
   * When moreKey is true the extra button row is shown, and picks are collected into keyList
   * instead of being added right away.
   */
  public HmAddKeyboardDialog(@NonNull Context context, boolean moreKey, AddListener listener) {
    super(context, R.style.privilin_hmcp_virtual_dialog);
    mListener = listener;
    isMoreKeyMode = moreKey;
    keyList = new ArrayList<>();
  
    View contentView = LayoutInflater.from(getContext()).inflate(R.layout.hm_dialog_add_keyboard, null, false);
    setContentView(contentView);
  
    TextView textView = (TextView) contentView.findViewById(R.id.tvBack);
    textView.setText("< 返回");
    textView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });
    
    if (moreKey) {
      View llBtn = contentView.findViewById(R.id.llMoreBtn);
      llBtn.setVisibility(View.VISIBLE);
    }
    
    initMoreViews(contentView);
    
    viewPager = contentView.findViewById(R.id.viewPager);
    tvKeyBoard = contentView.findViewById(R.id.tvKeyBoard);
    tvNumber = contentView.findViewById(R.id.tvNumber);
    tvRocker = contentView.findViewById(R.id.tvRocker);
    viewLine = contentView.findViewById(R.id.viewLine);
    llTabs = contentView.findViewById(R.id.llTabs);
    // Cast to FrameLayout params, so viewLine must sit inside a FrameLayout. The posted task and
    // the scroll listener both change this same params object and apply it again.
    viewLayoutParams = (FrameLayout.LayoutParams) viewLine.getLayoutParams();
    
    //初始化ViewPager
    viewList = new ArrayList<>();
    // Page order 0, 1, 2 must match the indices the tabs use in initListener. The two keyboard
    // pages differ only in the type passed to initChild.
    viewList.add(createKeyboardLayout(0));
    viewList.add(createKeyboardLayout(1));
    viewList.add(createMouseRockerView());
  
    viewPager.setAdapter(new MyPageAdapter(viewList));
    
    HmVirKeyboardLayout hmKeyboard = contentView.findViewById(R.id.hmKeyboard);
    
    initListener();
  
    // Posted so that llTabs has been laid out and getLeft() returns a real value. The line starts
    // 21 dp to the right of the tabs' left edge; for example, a left of 40 px at density 2 gives
    // 82 px.
    viewLine.post(new Runnable() {
      @Override
      public void run() {
        viewLayoutParams.leftMargin = llTabs.getLeft() + (int) HmVirtualDeviceUtils.dp2px(21, getContext());
        startOffset = viewLayoutParams.leftMargin;
        viewLine.setLayoutParams(viewLayoutParams);
      }
    });
  }
  
  private ViewPager viewPager;
  private TextView tvKeyBoard;
  private TextView tvNumber;
  private TextView tvRocker;
  private View viewLine;
  private LinearLayout llTabs;
  private List<View> viewList;
  private FrameLayout.LayoutParams viewLayoutParams;
  
  /**
   * Every mouse and rocker image shares keyMouseRockerClick, which tells them apart by view id.
   */
  private View createMouseRockerView() {
    View mouseView = LayoutInflater.from(getContext()).inflate(R.layout.hm_include_mouse, null, false);
    ImageView imgRockerWASD = (ImageView) mouseView.findViewById(R.id.imgRockerWASD);
    ImageView imgRockerTBLR = (ImageView) mouseView.findViewById(R.id.imgRockerTBLR);
    ImageView imgMouseMid = (ImageView) mouseView.findViewById(R.id.imgMouseMid);
    ImageView imgMouseLeft = (ImageView) mouseView.findViewById(R.id.imgMouseLeft);
    ImageView imgMouseRight = (ImageView) mouseView.findViewById(R.id.imgMouseRight);
    ImageView imgMouseWheelUp = mouseView.findViewById(R.id.imgMouseWheelUp);
    ImageView imgMouseWheelDown = mouseView.findViewById(R.id.imgMouseWheelDown);
    
    imgRockerWASD.setOnClickListener(keyMouseRockerClick);
    imgRockerTBLR.setOnClickListener(keyMouseRockerClick);
    imgMouseMid.setOnClickListener(keyMouseRockerClick);
    imgMouseLeft.setOnClickListener(keyMouseRockerClick);
    imgMouseRight.setOnClickListener(keyMouseRockerClick);
    imgMouseWheelUp.setOnClickListener(keyMouseRockerClick);
    imgMouseWheelDown.setOnClickListener(keyMouseRockerClick);
    return mouseView;
  }
  
  /**
   * Maps the tapped view id to a key label, a code, a type and a size. Mouse items keep the 108 by
   * 108 default, while both rockers use 320 by 320 and are refused with a toast in combination
   * mode. The two wheel items share code 515 and differ only by type. An unknown id leaves the key
   * empty, so nothing is added.
   */
  private final View.OnClickListener keyMouseRockerClick = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      String key;
      int code = 0;
      int type = 1;
      int width = 108, height = 108;
      if (view.getId() == R.id.imgRockerWASD) {
        if (isMoreKeyMode) {
          showToast("此类型不支持组合键");
          return;
        }
        key = "WASD";
        type = 6;
        code = 7;
        width = height = 320;
      } else if (view.getId() == R.id.imgRockerTBLR) {
        if (isMoreKeyMode) {
          showToast("此类型不支持组合键");
          return;
        }
        key = "UDLR";
        type = 7;
        code = 0;
        width = height = 320;
      } else if (view.getId() == R.id.imgMouseMid) {
        type = 10;
        code = 513;
        key = "MM";
        
      } else if (view.getId() == R.id.imgMouseLeft) {
        code = 512;
        type = 8;
        key = "ML";
        
      } else if (view.getId() == R.id.imgMouseRight) {
        code = 514;
        type = 9;
        key = "MR";
      } else if (view.getId() == R.id.imgMouseWheelUp) {
        code = 515;
        type = 11;
        key = "WU";
      } else if (view.getId() == R.id.imgMouseWheelDown) {
        code = 515;
        type = 12;
        key = "WD";
      } else {
        key = "";
      }
      if (TextUtils.isEmpty(key)) return;
      createViewBean(key, code, type, width, height);
    }
  };
  
  /**
   * In combination mode the list is capped at three by replacing the third entry: [A, B, C] plus D
   * becomes [A, B, D]. Duplicate keys are kept. In single mode nothing happens without a listener.
   * Otherwise the bean from createNoKeyBean, with the given size and type, gets exactly one key,
   * is passed to onAdd, and the dialog closes.
   */
  private void createViewBean(String key, int code, int type, int width, int height) {
    if (isMoreKeyMode) {
      if (keyList.size() >= 3) {
        keyList.remove(2);
      }
      keyList.add(new HmVirtualViewBean.KeysDTO(key, code));
      refreshMoreKeyUI();
    } else {
      if (mListener != null) {
        HmVirtualViewBean viewBean = createNoKeyBean(width, height, type);
        viewBean.getKeys().add(new HmVirtualViewBean.KeysDTO(key, code));
        mListener.onAdd(viewBean);
        dismiss();
      }
    }
  }
  
  
  private void initListener() {
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {
        LogUtils.i(TAG, "onPageScrolled = " + position + ";" + positionOffset + ";" + positionOffsetPixels);
        // Moves the underline 82 dp per page, interpolated by the scroll fraction. For example,
        // position 1 with offset 0.5 at density 2 gives startOffset + 1.5 * 164, which is
        // startOffset + 246 px.
        viewLayoutParams.leftMargin = (int) (startOffset + (position + positionOffset) *
            HmVirtualDeviceUtils.dp2px(82, getContext()));
        viewLine.setLayoutParams(viewLayoutParams);
      }
      @Override
      public void onPageSelected(int position) {
        LogUtils.i(TAG, "onPageSelected = " + position);
      }
      
      @Override
      public void onPageScrollStateChanged(int state) {
        LogUtils.i(TAG, "onPageScrollStateChanged = " + state);
      }
    });
    
    // Each tab jumps the pager to its page, and the underline then follows through onPageScrolled.
    tvKeyBoard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        viewPager.setCurrentItem(0);
      }
    });
    
    tvNumber.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        viewPager.setCurrentItem(1);
      }
    });
    
    tvRocker.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        viewPager.setCurrentItem(2);
      }
    });
  }
  
  /**
   * Keys picked on either keyboard page always use type 1 and a size of 108 by 108. Without a
   * listener it shows a toast instead, so keyboard picks in combination mode also require a
   * registered listener.
   */
  private final HmVirKeyboardLayout.SelectListener selectListener = new HmVirKeyboardLayout.SelectListener() {
    @Override
    public void onSelect(HmVirKeyboardInfoBean keyboardInfoBean, View view) {
      if (mListener != null) {
        createViewBean(keyboardInfoBean.getKey(), keyboardInfoBean.getCode(), 1, 108, 108);
      } else {
        Toast.makeText(getContext(), "add error , please register listener", Toast.LENGTH_SHORT).show();
      }
    }
  };
  
  /**
   * Wraps a keyboard layout in a FrameLayout. The type chooses which key set initChild builds;
   * this dialog passes 0 and 1.
   */
  public View createKeyboardLayout(int type) {
    FrameLayout frameLayout = new FrameLayout(getContext());
    HmVirKeyboardLayout keyboardLayout = new HmVirKeyboardLayout(getContext());
    frameLayout.addView(keyboardLayout);
    
    keyboardLayout.initChild(type, selectListener);
    return frameLayout;
  }
  
  /**
   * Serves pre-built views from a fixed list. Pages are added to and removed from the container
   * but never recreated, so each view keeps its state across swipes.
   */
  public class MyPageAdapter extends PagerAdapter {
    private List<View> data;
    
    public MyPageAdapter(List<View> data) {
      this.data = data;
    }
    
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView(data.get(position));
    }
    
    @Override
    public int getCount() {
      // A null list yields zero pages.
      return data == null ? 0 : data.size();
    }
    
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      // The page view itself serves as the page key, which isViewFromObject matches by identity.
      container.addView(data.get(position));
      return data.get(position);
    }
    
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }
  }
}
