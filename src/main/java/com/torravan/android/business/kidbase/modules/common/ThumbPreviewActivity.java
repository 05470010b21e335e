/*
 * Shows a swipeable full-screen gallery of the images passed in the launch Intent, with a page
 * counter and a save button. initViews reads the image lists and thumbnail size from the extras
 * and finishes at once if the large list is missing or empty; otherwise it wires ImagePagerAdapter
 * into a ViewPager. Each page shows an optional small preview and a progress ring while Fresco
 * loads the large image, and a custom hierarchy records success or failure per position in
 * loadedStates. updateIndicator reads loadedStates for the current page, so the save button is
 * enabled only after that page's image has loaded. Saving copies the image file out of the
 * pipeline's disk cache into the kids storage directory, asking for storage permission first on
 * API 23 and later.
 */
package com.torravan.android.business.kidbase.modules.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.dratafen.base.common.utility.FileNameUtils;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.dratafen.base.common.utility.io.FileUtils;
import com.gl.android.common.util.AppToolUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.kidcommon.utils.ViewEffects;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.StatusBarUtils;
import com.torravan.android.common.commonbase.api.ApiEnv;
import com.torravan.android.common.commonbase.permission.PermissionCallback2;
import com.torravan.android.common.commonbase.permission.PermissionManager;
import com.torravan.android.common.uilibrary.util.ResourceMapper;
import com.torravan.android.common.uilibrary.display.ImagePicker;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.widget.CircularProgressBar;
import com.torravan.android.common.uilibrary.widget.view.imagezoom.DraweeImageViewTouch;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.image.Image;
import com.torravan.android.foundation.image.ImagePipelineInitializer;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class ThumbPreviewActivity extends EyeProtectActivity {
  /**
   * Full-size images, one per page; getCount follows its size, and the save click, the counter and
   * instantiateItem all index into it by position.
   */
  List<Image> largeImages;
  /**
   * Optional previews paired with largeImages by position; this may be null or shorter than
   * largeImages, and any position without an entry keeps its preview hidden.
   */
  List<Image> smallImages;
  /**
   * Preview size in pixels; each page applies it only when both values are positive, and
   * Bundle.getInt yields 0 for a missing key, which leaves the layout's own size.
   */
  int thumbWidth;
  int thumbHeight;
  /**
   * Screen size in pixels, used as the target size for the sized image requests that each page
   * builds.
   */
  int screenWidth;
  int screenHeight;
  /**
   * Index of the page on screen; updateIndicator ignores calls for any other position, so load
   * callbacks from neighbouring, off-screen pages cannot overwrite the counter or the save tag.
   */
  int currentIndex;
  String fromSource;
  private ImagePagerAdapter pagerAdapter;
  private TextView indicatorView;
  private TextView saveButton;
  /**
   * Load result per position: true once the full image is shown, false after a failure; positions
   * never set read as false, which keeps the save button disabled.
   */
  SparseBooleanArray loadedStates;
  /**
   * The save button's tag holds the position that updateIndicator last accepted, so a click saves
   * the image of the page currently shown.
   */
  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(final View v) {
      if (largeImages == null || largeImages.size() <= 0) return;
      // The tag is always present here, because initViews calls updateIndicator before it attaches
      // this listener.
      int index = (Integer) v.getTag();
      Image image = largeImages.get(index);
      if (image == null || image.isLocal()) return; //本地图片不能保存
      String url = image.url;
      if (StringUtils.isEmpty(url)) return;

      if (!TextUtils.isEmpty(fromSource)) {

      }

      // saveImage later appends an extension chosen by getImageSuffix to this base name.
      final String fileName = FileNameUtils.fromUrl(url);
      saveImage(ThumbPreviewActivity.this, fileName, url);
    }
  };

  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      // Swipe-back is enabled only on the first page, where a rightward swipe has no earlier page
      // to move to.
      setSwipeBackEnabled(position == 0);
      // currentIndex must be updated before updateIndicator, whose guard compares it with the
      // position.
      currentIndex = position;
      updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
  };

  /**
   * Refreshes the counter for the current page whenever the adapter notifies a data change.
   */
  private DataSetObserver dataSetObserver = new DataSetObserver() {
    @Override
    public void onChanged() {
      super.onChanged();
      updateIndicator(currentIndex);
    }
  };

  /**
   * Only the large list and the start index are sent, so pages opened this way show no preview and
   * thumbWidth and thumbHeight stay 0. The list is cast to Serializable, so a list type that is
   * not Serializable fails with ClassCastException here.
   */
  public static void launch(Context context, List<Image> images, int initialIndex, String from) {
    Intent intent = new Intent(context, ThumbPreviewActivity.class);
    Bundle b = new Bundle();
    b.putSerializable("large_images", (Serializable) images);
    b.putInt("selected_index", initialIndex);
    b.putString("from", DebugUtils.firstNonEmpty(from, ""));
    b.putIntArray("custom_trans_animation", new int[]{R.anim.u, R.anim.v});
    intent.putExtras(b);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ch;
  }

  @Override
  protected void initViews() {
    // Steps run in order: views, screen metrics, extras, then the pager. A missing Intent, a
    // missing extras bundle or an empty image list finishes the activity before the pager is
    // built, so everything below may assume that largeImages is non-empty.
    StatusBarUtils.applyStatusBarColor(this, ResourceMapper.resolveColor(this, R.color.r, false), false);
    // Created before the pager is set, because updateIndicator queries it as soon as the counter
    // is first drawn.
    loadedStates = new SparseBooleanArray();
    indicatorView = (TextView) findViewById(R.id.mj);
    saveButton = ((TextView) findViewById(R.id.mi));
    ViewEffects.setPressAlphaEffect(saveButton);
    WindowManager wdm = getWindowManager();
    Display display = wdm.getDefaultDisplay();
    DisplayMetrics m = new DisplayMetrics();
    display.getMetrics(m);
    screenWidth = m.widthPixels;
    screenHeight = m.heightPixels;
    Intent intent = getIntent();
    if (intent != null) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        largeImages = (List<Image>) bundle.getSerializable("large_images");
        smallImages = (List<Image>) bundle.getSerializable("small_images");
        thumbWidth = bundle.getInt("thumb_width");
        thumbHeight = bundle.getInt("thumb_height");
        // The index and source are read straight from the Intent; launch stored them in the same
        // extras through putExtras.
        currentIndex = intent.getIntExtra("selected_index", 0);
        fromSource = intent.getStringExtra("from");
      } else {
        finish();
        return;
      }
    } else {
      finish();
      return;
    }

    // Stopping here keeps the adapter and updateIndicator from indexing into an empty or null
    // list.
    if (CollectionUtils.isEmpty(this.largeImages)) {
      finish();
      return;
    }

    final ViewPager viewPager = (ViewPager) findViewById(R.id.mh);
    pagerAdapter = new ImagePagerAdapter();
    // The observer is registered before setAdapter and removed in onDestroy, so it lives exactly
    // as long as the adapter is in use.
    pagerAdapter.registerDataSetObserver(dataSetObserver);
    viewPager.setAdapter(pagerAdapter);
    viewPager.setOnPageChangeListener(pageChangeListener);
    viewPager.setCurrentItem(currentIndex);
    // Called directly so the counter and the save tag are set whether or not the pager reports the
    // initial selection.
    updateIndicator(currentIndex);
    saveButton.setOnClickListener(clickListener);

    // With a single image the "1/1" counter is hidden.
    if (largeImages.size() == 1) {
      ViewUtils.setViewVisibility(indicatorView, View.GONE);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // pagerAdapter stays null when initViews finished early, hence the check.
    if (pagerAdapter != null) {
      pagerAdapter.unregisterDataSetObserver(dataSetObserver);
    }
  }

  /**
   * Example: with 5 images and position 2 current, this shows "3/5", tags the save button with 2,
   * and enables it only if loadedStates holds true for 2.
   */
  void updateIndicator(int position) {
    if (currentIndex != position) return;
    indicatorView.setText(String.format("%d/%d", position + 1, largeImages.size()));
    saveButton.setTag(position);
    saveButton.setEnabled(loadedStates.get(position));

  }

  public void saveImage(final Context context, final String fileName, final String url) {
    // Saving works only from the image pipeline's disk cache; if no cached file exists for the
    // URL, an error toast is shown and nothing is written.
    final File imageFile = ImagePipelineInitializer.getCachedFile(Uri.parse(url));
    if (imageFile == null || !imageFile.exists()) {
      ToastUtils.showResourceDefault(context, R.string.od);
    } else {
      final String dirPath;
      dirPath = StorageDirs.getStorageSubdir(ApiEnv.kidsPath);

      // From API 23 on, the copy runs inside the permission callback; below that level storage
      // permission is granted at install time, so the same steps run at once. When no Activity can
      // be obtained from context, nothing happens.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Activity activity = ImagePicker.getActivity(context);
        if (activity != null) {
          PermissionManager.getInstance().requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback2() {
            @Override
            public void onDenied(String permission) {
            }

            @Override
            public void onGranted() {
              if (!StorageDirs.isExternalStorageMounted()) {
                ToastUtils.showResourceDefault(context, R.string.oe);
                return;
              }
              String suffix = getImageSuffix(imageFile.getAbsolutePath(), url);
              String savefileName = fileName + suffix;
              String filePath;
              // Joins the directory and name with exactly one slash, e.g. "/sdcard/kids" plus
              // "a.png" gives "/sdcard/kids/a.png", and "/sdcard/kids/" gives the same result.
              if (dirPath.endsWith("/")) {
                filePath = dirPath + savefileName;
              } else {
                filePath = dirPath + "/" + savefileName;
              }

              File outputFile = new File(filePath);
              // An existing file with the same byte length counts as already saved, and only the
              // success toast is shown; otherwise the copy is attempted and its result picks the
              // toast.
              if (outputFile.isFile() && imageFile.length() == outputFile.length()) {
                ToastUtils.showResourceDefault(context, R.string.of);
              } else {
                if (!FileUtils.copyFile(imageFile.getAbsolutePath(), dirPath, outputFile.getName())) {
                  ToastUtils.showResourceDefault(context, R.string.oc);
                } else {
                  AppToolUtils.scanMediaFile(context, filePath);
                  ToastUtils.showResourceDefault(context, R.string.of);
                }
              }
            }
          });
        }
      } else {
        // The same steps as the permission callback above, run directly without a permission
        // request.
        String savefileName = fileName + getImageSuffix(imageFile.getAbsolutePath(), url);
        String filePath;
        if (dirPath.endsWith("/")) {
          filePath = dirPath + savefileName;
        } else {
          filePath = dirPath + "/" + savefileName;
        }

        File outputFile = new File(filePath);
        if (outputFile.isFile() && imageFile.length() == outputFile.length()) {
          ToastUtils.showResourceDefault(context, R.string.of);
        } else {
          if (!FileUtils.copyFile(imageFile.getAbsolutePath(), dirPath, outputFile.getName())) {
            ToastUtils.showResourceDefault(context, R.string.oc);
          } else {
            AppToolUtils.scanMediaFile(context, filePath);
            ToastUtils.showResourceDefault(context, R.string.of);
          }
        }
      }

    }
  }

  /**
   * Chooses the extension first from the file's content through FileUtils.getImageType, and only
   * when that is UNKNOWN from the extension of the URL path; jpg, jpeg, png, gif and bmp are kept
   * with their original case, anything else becomes .jpg. An exception returns whatever suffix was
   * held at that moment.
   */
  String getImageSuffix(String filePath, String url) {
    String suffix = ".jpg";
    // Only when both are null does it return early; a null filePath alone still reaches
    // getImageType.
    if (url == null && filePath == null) {
      return suffix;
    }

    try {
      FileUtils.ImageType imageType = FileUtils.getImageType(filePath);
      if (imageType == FileUtils.ImageType.JPG) {
        suffix = ".jpg";
      } else if (imageType == FileUtils.ImageType.PNG) {
        suffix = ".png";
      } else if (imageType == FileUtils.ImageType.GIF) {
        suffix = ".gif";
      }
      // Any type other than UNKNOWN returns here, with .jpg for a type that has no branch above,
      // so the file's content outranks whatever the URL says.
      if (!FileUtils.ImageType.UNKNOWN.equals(imageType)) {
        return suffix;
      }
      suffix = ".jpg";
      Uri uri = Uri.parse(url);
      String path = uri.getPath();
      int suffixPosition;
      if (path == null) {
        return suffix;
      } else if ((suffixPosition = path.lastIndexOf('.')) <= 0) {
        return suffix;
      } else if (suffixPosition + 1 >= path.length()) {
        return suffix;
      } else {
        suffix = path.substring(suffixPosition);
        if (suffix.equalsIgnoreCase(".jpg") || suffix.equalsIgnoreCase(".jpeg")
            || suffix.equalsIgnoreCase(".png") || suffix.equalsIgnoreCase(".gif")) {
          return suffix;
        } else if (suffix.equalsIgnoreCase(".bmp")) {
          return suffix;
        } else {
          return ".jpg";
        }
      }
    } catch (Exception e) {
      Logger.w("ThumbPreviewActivity", "getSuffix exception " + e);
      return suffix;
    }
  }

  /**
   * Builds pages lazily; the object for each page is its ImageViewHolder, which isViewFromObject
   * matches back to the inflated view and destroyItem removes from the container.
   */
  public class ImagePagerAdapter extends PagerAdapter {
    @Override
    public int getCount() {
      return largeImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == ((ImageViewHolder) object).itemView;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      LayoutInflater inflater = LayoutInflater.from(container.getContext());
      View itemView = inflater.inflate(R.layout.cg, container, false);
      final ImageViewHolder holder = new ImageViewHolder(itemView);
      Image largeImage = largeImages.get(position);
      Image smallImage = null;
      // The index check keeps a shorter preview list from throwing; positions past its end get no
      // preview.
      if (smallImages != null && position < smallImages.size()) {
        smallImage = smallImages.get(position);
      }
      holder.imageView.setFitToScreen(true);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        //宽或高大于2048时用软件层显示，否则用硬件层。
        if (largeImage.width > 2048 || largeImage.height > 2048) {
          holder.imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
          holder.imageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
      }

      // The existing layout params are changed in place before the view is attached, so the new
      // size applies on the first layout.
      if (thumbWidth > 0 && thumbHeight > 0) {
        ViewGroup.LayoutParams params = holder.smallImageView.getLayoutParams();
        params.width = thumbWidth;
        params.height = thumbHeight;
      }

      if (smallImage != null) {
        holder.smallImageView.setImage(smallImage);
        holder.smallImageView.setVisibility(View.VISIBLE);
      } else {
        holder.smallImageView.setVisibility(View.INVISIBLE);
      }
      // Each page starts with the large view hidden and the ring at 0 until the hierarchy
      // callbacks report a result.
      holder.imageView.setVisibility(View.INVISIBLE);
      holder.progressBar.setVisibility(View.VISIBLE);
      holder.progressBar.setProgress(0f);

      // Fresco tries the sized requests in order and uses the first one it has available; animated
      // images start playing by themselves.
      com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder requestBuilder = (com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder)
          ((com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true))
              .setFirstAvailableImageRequests(ImagePipelineInitializer.toSizedImageRequests(largeImage, screenWidth, screenHeight));
      if (holder.imageView.getController() != null) {
        requestBuilder.setOldController(holder.imageView.getController());
      }
      // Replaces the usual drawable hierarchy with callbacks that drive this page's own views, so
      // the controller's progress, final image and failure update the ring, the preview and
      // loadedStates rather than drawing into a placeholder.
      holder.imageView.setHierarchy(new com.facebook.drawee.interfaces.SettableDraweeHierarchy() {
        @Override
        public void setControllerOverlay(Drawable placeholder) {
        }

        @Override
        public void setImage(Drawable finalImage, float p, boolean immediate) {
          // A null final drawable is treated as a failure; progress below 1 is an intermediate
          // result and only moves the ring.
          if (finalImage == null) {
            setFailure((Throwable) null);
          } else if (p < 1f) {
            setProgress(p, immediate);
          } else {
            // Full image: show it, drop the preview and the ring, mark the position loaded, and
            // refresh the counter so the save button can enable if this page is current.
            holder.imageView.setImageDrawable(finalImage);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.smallImageView.setVisibility(View.GONE);
            holder.progressBar.setProgress(1.0f);
            holder.progressBar.setVisibility(View.GONE);
            loadedStates.put(position, true);
            updateIndicator(position);
          }
        }

        @Override
        public void setProgress(float progress, boolean immediate) {
          holder.progressBar.setProgress(progress);
        }

        @Override
        public void setFailure(Throwable throwable) {
          // A failure marks the position as not loaded, which keeps the save button disabled for
          // it, hides the ring and shows an error toast.
          holder.imageView.setVisibility(View.INVISIBLE);
          holder.progressBar.setVisibility(View.GONE);
          loadedStates.put(position, false);
          updateIndicator(position);
          ViewUtils.showToast(ThumbPreviewActivity.this, R.string.je);

        }

        @Override
        public Drawable getTopLevelDrawable() {
          // The top-level drawable is built from a plain color resource.
          return getResources().getDrawable(R.color.dr);

        }

        @Override
        public void setRetry(Throwable throwable) {
        }

        @Override
        public void reset() {
          // Clears the shown image whenever the controller resets the hierarchy.
          holder.imageView.setImageDrawable(null);
        }
      });

      // The controller is set only after the custom hierarchy, so every callback from this request
      // reaches the callbacks above.
      holder.imageView.setController(requestBuilder.build());

      container.addView(holder.itemView);

      return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView(((ImageViewHolder) object).itemView);
    }
  }

  /**
   * Holds one page's views; a tap on the page or on the zoomable image closes the activity.
   */
  class ImageViewHolder {
    View itemView;
    DraweeImageViewTouch imageView;
    AsyncImageView smallImageView;
    CircularProgressBar progressBar;
    View.OnClickListener closeListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!TextUtils.isEmpty(fromSource)) {
        }
        ThumbPreviewActivity.this.finish();
      }
    };

    ImageViewHolder(View itemView) {
      this.itemView = itemView;
      imageView = (DraweeImageViewTouch) itemView.findViewById(R.id.l);
      smallImageView = (AsyncImageView) itemView.findViewById(R.id.mf);
      progressBar = (CircularProgressBar) itemView.findViewById(R.id.mg);
      bindListeners();
    }

    private void bindListeners() {
      itemView.setOnClickListener(closeListener);
      // The zoom view receives the same close listener through its own setMyOnClickListener hook,
      // so taps on the image close the activity as well.
      imageView.setMyOnClickListener(closeListener);
    }
  }
}
