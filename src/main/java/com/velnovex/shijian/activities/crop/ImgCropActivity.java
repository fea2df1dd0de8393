/*
 * Lets the user choose a slicing layout, pick a gallery image, crop it with UCrop to that layout's
 * aspect ratio, cut it into tiles, preview them in a grid and save them as JPEG files. Control
 * runs from the layout popup through toSelectPic, the storage-permission check or tip popup and
 * openAlbum. It goes on to onActivityResult for the picked image, UCrop, and onActivityResult
 * again for the cropped file, which is handed to the selected slicer. The slicer's listener stores
 * the tiles in lastDesBitmaps and calls initAdapter, which fills the grid and sets isSave, the
 * flag the save button checks before savePic writes the tiles. The selected slicer and image-view
 * list are shared fields that change together, and both popups share the single commonPopupWindow
 * field.
 */
package com.velnovex.shijian.activities.crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.pelsarex.shijian.R;
import com.velnovex.shijian.adapter.CropImgAdapter;
import com.velnovex.shijian.base.BaseActivity;
import com.velnovex.shijian.databinding.ActivityImgCropBinding;
import com.velnovex.shijian.utils.VipUtils;
import com.velnovex.shijian.utils.slicer.BitmapSlicer;
import com.velnovex.shijian.utils.slicer.FourPicBitmapSlicer;
import com.velnovex.shijian.utils.slicer.NinePicBitmapSlicer;
import com.velnovex.shijian.utils.slicer.SixPicBitmapSlicer;
import com.velnovex.shijian.utils.slicer.ThreePicBitmapSlicer;
import com.velnovex.shijian.utils.slicer.TowPicBitmapSlicer;
import com.velnovex.shijian.widget.CommonPopupWindow;
import com.yalantis.ucrop.UCrop;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ImgCropActivity extends BaseActivity<ActivityImgCropBinding> {

    /**
     * Public Pictures directory plus an app subfolder; it holds the temporary crop file and one
     * timestamped folder per save.
     */
    public static final String baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/宫格切图/";
    /**
     * Holds whichever popup was shown last, the layout chooser or the permission tip, so the show
     * guards and dismiss calls act on that one window.
     */
    public CommonPopupWindow commonPopupWindow;
    /**
     * Tiles from the latest slice; this activity recycles them when a new slice replaces them, and
     * savePic reads them.
     */
    public List<Bitmap> lastDesBitmaps;
    /**
     * Fixed UCrop output path, so it is deleted before each crop starts and again once the cropped
     * bitmap has been decoded.
     */
    public static final File tempFile = new File(baseDir, "crop_temps");

    /**
     * One reusable slicer per layout; the layout popup copies one of them into bitmapSlicer.
     */
    public BitmapSlicer ninePicBitmapSlicer = new NinePicBitmapSlicer();
    public BitmapSlicer towPicBitmapSlicer = new TowPicBitmapSlicer();
    public BitmapSlicer threePicBitmapSlicer = new ThreePicBitmapSlicer();
    public BitmapSlicer fourPicBitmapSlicer = new FourPicBitmapSlicer();
    public BitmapSlicer sixPicBitmapSlicer = new SixPicBitmapSlicer();

    /**
     * Decides both the crop aspect ratio and size given to UCrop and how the cropped bitmap is
     * sliced; nine-slice until the user chooses otherwise.
     */
    public BitmapSlicer bitmapSlicer = ninePicBitmapSlicer;
    /**
     * Each list is paired with the slicer of the same name, and currentImageViewList always
     * switches together with bitmapSlicer.
     */
    public List<ImageView> ninePicImageViews = new ArrayList<>();
    public List<ImageView> towPickImageViews = new ArrayList<>();
    public List<ImageView> threePickImageViews = new ArrayList<>();
    public List<ImageView> fourPickImageViews = new ArrayList<>();
    public List<ImageView> sixPickImageViews = new ArrayList<>();
    public List<ImageView> currentImageViewList = ninePicImageViews;
    /**
     * Set only by initAdapter after tiles are shown and cleared by the clean button; the save
     * button refuses to save while it is false.
     */
    public boolean isSave = false;

    /**
     * Receives the slicer's result and swaps the new tiles into the activity, freeing the bitmaps
     * it no longer needs.
     */
    public BitmapSlicer.BitmapSliceListener bitmapSliceListener = new BitmapSlicer.BitmapSliceListener() {
        @Override
        public void onSliceSuccess(Bitmap srcBitmap, List<Bitmap> desBitmaps) {
            //释放掉原图
            srcBitmap.recycle();
            // Drops the slicer's reference to the source that was just recycled.
            bitmapSlicer.setSrcBitmap(null);
            for (ImageView ninePicImageView : ninePicImageViews) {
                ninePicImageView.setImageBitmap(null);
                ninePicImageView.setVisibility(View.GONE);
            }
            // Recycles the previous tiles before they are replaced, so repeated crops do not keep
            // every earlier set of tiles in memory.
            if (lastDesBitmaps != null) {
                //释放掉上一张图的内存
                for (Bitmap bitmap : lastDesBitmaps) {
                    bitmap.recycle();
                }
            }
            lastDesBitmaps = null;
            // Pairs tile i with image view i of the list selected alongside this slicer.
            for (int imgIndex = 0; imgIndex < currentImageViewList.size(); imgIndex++) {
                //设置要显示的图片
                currentImageViewList.get(imgIndex).setImageBitmap(desBitmaps.get(imgIndex));
                currentImageViewList.get(imgIndex).setVisibility(View.VISIBLE);
            }
            lastDesBitmaps = desBitmaps;
            // Rebuilds the grid from lastDesBitmaps, which has just been set.
            initAdapter();
        }

        @Override
        public void onSliceFailed() {
        }
    };

    /**
     * Launches this screen from another activity.
     */
    public static void actionStart(Activity act) {
        act.startActivity(new Intent(act, ImgCropActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_img_crop;
    }

    @Override
    public void initData() {
        initStatusBar(R.color.main_color, false);
        // Can fail before storage access is granted, so openAlbum creates the directory again once
        // it is.
        FileUtils.createOrExistsDir(baseDir);
    }

    /**
     * Requires API 30 because the flow uses the MANAGE_EXTERNAL_STORAGE permission.
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    @Override
    public void initView() {
        binding.ivBack.setOnClickListener(v -> {
            finish();
        });
        binding.tvSelectPic.setOnClickListener(v -> showDialog());
        binding.llPlaceholderPic.setOnClickListener(v -> showDialog());
        binding.tvSavePic.setOnClickListener(v -> {
            // Non-VIP users get one save: the first sets the flag through setSpIsUsePicCrop, and
            // once it is set later saves stop here.
            if (isSave) {
                // With the flag already set, a user who is not logged in just returns, while a
                // logged-in user sees the VIP dialog and a toast instead of saving.
                if (VipUtils.isNotVip(mActivity) && VipUtils.isUsePicCrop()) {
                    if (VipUtils.isNotLogin(mActivity)) {
                        return;
                    } else {
                        VipUtils.showVipDialog(mActivity);
                        ToastUtils.showShort("已无试用次数，开通VIP无限使用");
                        return;
                    }
                }

                // Reached on a first non-VIP save, which sets the flag so the next save is blocked
                // above.
                if (VipUtils.isNotVip(mActivity) && !VipUtils.isUsePicCrop()) {
                    VipUtils.setSpIsUsePicCrop();
                }
                savePic();
            } else {
                ToastUtils.showShort("请先选择图片");
            }
        });
        // Only hides the grid and disables saving; lastDesBitmaps stays until the next slice
        // recycles it.
        binding.tvClean.setOnClickListener(v -> {
            isSave = false;
            binding.llPlaceholderPic.setVisibility(View.VISIBLE);
            binding.rvCropImg.setVisibility(View.GONE);
        });
    }

    /**
     * Returns without any change when no slice has finished yet.
     */
    public final void initAdapter() {
        if (lastDesBitmaps == null) {
            return;
        }
        // Three columns unless there are 2 or 4 tiles, so 2 tiles give one row of two, 4 give a
        // 2×2 grid, 6 give two rows of three and 9 give 3×3.
        int spanCount = 3;
        if (lastDesBitmaps.size() == 2 || lastDesBitmaps.size() == 4) {
            spanCount = 2;
        }

        binding.llPlaceholderPic.setVisibility(View.GONE);
        binding.rvCropImg.setVisibility(View.VISIBLE);
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        binding.rvCropImg.setLayoutManager(manager);
        CropImgAdapter cropImgAdapter = new CropImgAdapter(lastDesBitmaps, spanCount);
        binding.rvCropImg.setAdapter(cropImgAdapter);
        // Saving becomes possible only once tiles are on screen.
        isSave = true;
    }

    /**
     * Handles two results in turn: the gallery pick (request 0), which starts UCrop, and the
     * finished crop, which is sliced. Other result codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.w(">>>>" + resultCode + "?///" + requestCode);
        // 如果返回数据
        if (resultCode == RESULT_OK) {
            // 判断是哪一个requestCode发送的
            switch (requestCode) {
                case 0: {
                    Uri uri = data.getData();
                    // Decodes the whole image only to read its size, then recycles it at once. A
                    // null from decodeStream (an undecodable image) throws inside the try and ends
                    // in the error toast.
                    int height = 0;
                    int width = 0;
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        height = bitmap.getHeight();
                        width = bitmap.getWidth();
                        bitmap.recycle();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Clears any file left by an earlier crop before UCrop writes to the same
                    // path.
                    tempFile.delete();
                    LogUtils.w("位置>>>" + tempFile.getAbsolutePath());
                    // The ratio and maximum output size come from the current slicer, the size
                    // being computed from the source width and height read above.
                    UCrop.of(uri, Uri.fromFile(tempFile))
                            .withAspectRatio(bitmapSlicer.getAspectX(), bitmapSlicer.getAspectY())
                            .withMaxResultSize(bitmapSlicer.calculateOutputX(width, height), bitmapSlicer.calculateOutputY(width, height))
                            .start(this);
                }
                break;
                // UCrop has written the cropped image to tempFile.
                case UCrop.REQUEST_CROP:
                    try {
                        // The stream is closed before the file is deleted, and the decoded bitmap
                        // no longer depends on the file.
                        InputStream inputStream = new FileInputStream(tempFile);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        tempFile.delete();
                        // The listener is registered again on every crop, then slicing starts;
                        // success arrives in bitmapSliceListener.
                        bitmapSlicer.setSrcBitmap(bitmap).registerListener(bitmapSliceListener).slice();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Saves every current tile as a JPEG on the io scheduler and reports each file and the outcome
     * on the main thread. It expects lastDesBitmaps to be non-null, which isSave guarantees for
     * the save button.
     */
    @SuppressLint("CheckResult")
    public final void savePic() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());
        String filename = format.format(date);
        // Each save gets its own folder named by the time stamp, and the files inside reuse it,
        // e.g. <stamp>_1.jpg, <stamp>_2.jpg.
        String saveDirPath = baseDir + filename;
        FileUtils.createOrExistsDir(saveDirPath);
        File saveDir = new File(saveDirPath);

        // Emits the tiles from an array copy of the list, taken when savePic is called.
        Observable.fromArray(lastDesBitmaps.toArray(new Bitmap[0]))
                .map(bitmap -> {
                    int index = lastDesBitmaps.indexOf(bitmap);
                    // The index is 1-based in the file name, so the third tile becomes
                    // <stamp>_3.jpg.
                    File bitmapFile = new File(saveDir, filename + "_" + (index + 1) + ".jpg");
                    try (FileOutputStream outputStream = new FileOutputStream(bitmapFile)) {
                        // The maximum JPEG quality is used, so the saved slices lose as little as
                        // possible. A failed write (e.g. storage full) makes compress return false.
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) throw new IOException(bitmapFile.getPath());
                    }
                    return bitmapFile;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> {
                    // Asks the media scanner to index each file as soon as it is written, so it
                    // shows up in the gallery.
                    Uri uri = Uri.fromFile(f);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                }, throwable -> {
                    // An error ends the stream, so the remaining tiles are not written and the
                    // success toast is not shown.
                    throwable.printStackTrace();
                    ToastUtils.showShort("导出失败！");
                }, () -> {
                    ToastUtils.showShort("保存成功！");
                });
    }

    //显示选择类型
    public void showDialog() {
        // 弹窗已显示时不再重复弹出
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        // Dims the background to half and closes on an outside touch; each button is wired by
        // SelectTypePopup.
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_select_type)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new SelectTypePopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        //父视图，所在位置，偏移量
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Closes the layout popup, then opens the album if the permission is already granted or
     * explains why it is needed first.
     */
    public final void toSelectPic() {
        if (commonPopupWindow != null) commonPopupWindow.dismiss();
        if (XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            openAlbum();
        } else {
            showTipPopup();
        }
    }

    //显示权限提示弹窗
    public final void showTipPopup() {
        // 弹窗已显示时不再重复弹出
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        // Same style as the layout popup, but its buttons are wired by PermissionPopup.
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_permission_tip)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new PermissionPopup())
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.PopInAnimal)
                .create();
        commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Requests MANAGE_EXTERNAL_STORAGE through XXPermissions and opens the gallery picker with
     * request code 0 once it is fully granted.
     */
    public final void openAlbum() {
        XXPermissions.with(ImgCropActivity.this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            // 首次授权前 initData 建不了目录，UCrop 要把 tempFile 写进去
                            FileUtils.createOrExistsDir(baseDir);
                            // A pick returns to onActivityResult as request 0, with the picked
                            // image in the result's data.
                            Intent imageIntent = new Intent(Intent.ACTION_PICK);
                            // 设置数据源 MediaStore.Images.Media.EXTERNAL_CONTENT_URI:共享的图片
                            imageIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // 跳转到图库
                            startActivityForResult(imageIntent, 0);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // A plain denial does nothing; only a permanent denial shows a toast and
                        // sends the user to the app's permission settings.
                        if (doNotAskAgain) {
                            ToastUtils.showShort("请给予读写权限，否则功能将无法正常使用");
                            XXPermissions.startPermissionActivity(ImgCropActivity.this, permissions);
                        }
                    }
                });
    }

    /**
     * Wires the layout popup's buttons; each one sets a slicer and its matching image-view list
     * together, then continues with toSelectPic.
     */
    public class SelectTypePopup implements CommonPopupWindow.ViewInterface {
        @Override
        @SuppressLint("SetTextI18n")
        public void getChildView(View view, int layoutResId) {
            //2等分
            view.findViewById(R.id.tv_two).setOnClickListener(v -> {
                bitmapSlicer = towPicBitmapSlicer;
                currentImageViewList = towPickImageViews;
                toSelectPic();
            });
            //3等分
            view.findViewById(R.id.tv_three).setOnClickListener(v -> {
                bitmapSlicer = threePicBitmapSlicer;
                currentImageViewList = threePickImageViews;
                toSelectPic();
            });
            //4等分
            view.findViewById(R.id.tv_four).setOnClickListener(v -> {
                bitmapSlicer = fourPicBitmapSlicer;
                currentImageViewList = fourPickImageViews;
                toSelectPic();
            });
            //6等分
            view.findViewById(R.id.tv_six).setOnClickListener(v -> {
                bitmapSlicer = sixPicBitmapSlicer;
                currentImageViewList = sixPickImageViews;
                toSelectPic();
            });
            //9等分
            view.findViewById(R.id.tv_nine).setOnClickListener(v -> {
                bitmapSlicer = ninePicBitmapSlicer;
                currentImageViewList = ninePicImageViews;
                toSelectPic();
            });

        }
    }

    /**
     * Wires the permission tip: agreeing closes it and starts the system permission request
     * through openAlbum, and refusing closes it with a toast.
     */
    public class PermissionPopup implements CommonPopupWindow.ViewInterface {
        @Override
        public void getChildView(View view, int layoutResId) {
            TextView tv_agree = view.findViewById(R.id.tv_agree);
            TextView tv_refuse = view.findViewById(R.id.tv_refuse);
            TextView tv_info = view.findViewById(R.id.tv_info);

            tv_info.setText("我们需要获取您的文件读写权限用于读取图片并保存制作的文件，如果您拒绝该权限可能导致该功能无法正常使用。");
            //同意，打开相册
            tv_agree.setOnClickListener(v -> {
                // commonPopupWindow here is this tip popup, the window showTipPopup last created.
                commonPopupWindow.dismiss();
                openAlbum();
            });
            //取消
            tv_refuse.setOnClickListener(v -> {
                commonPopupWindow.dismiss();
                ToastUtils.showShort("未获取权限该功能将无法正常使用");
            });
        }
    }
}
