/*
 * Runs a picture-framing editor screen. The user picks a main photo from the camera or gallery,
 * which shows inside a chosen frame drawable. Clip-art tapped in a category grid becomes a
 * touch-driven PictureView in pictureContainer, and gallery images become StickerViews in
 * frameLayout. Text images come back from another screen through the static pendingAdd flag and
 * TextActivity.resultBitmap, which onResume reads. Panels switch in three steps: a shared
 * disappear animation on currentSection, SectionEndListener swapping visibility toward
 * targetSection, then SectionStartListener committing the change. Saving copies pictureContainer's
 * drawing cache into ImageHolder.bitmap and opens FullImageDisplayActivity.
 */
package picedit.nameart.threednameart;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import picedit.nameart.threednameart.adapter.ImageAdapter;
import picedit.nameart.threednameart.canvas.CanvasBridge;
import picedit.nameart.threednameart.canvas.CanvasListener;
import picedit.nameart.threednameart.util.AdLoader;
import picedit.nameart.threednameart.util.ImageHolder;
import picedit.nameart.threednameart.util.StickerInfo;
import picedit.nameart.threednameart.view.PictureView;
import picedit.nameart.threednameart.view.ScaleHelper;
import picedit.nameart.threednameart.view.StickerView;

public class FramePictureActivity extends Activity implements View.OnClickListener, CanvasListener, StickerView.StickerListener {

    public static CanvasBridge bridge;
    /**
     * Set to the running activity in onCreate and left pointing at it afterwards.
     */
    public static FramePictureActivity instance;
    /**
     * Screen position and size, in pixels, of the delete button, filled by setDeleteVisible(true)
     * so they can be read statically while a view is dragged.
     */
    public static float deleteHeight = 0.0F;
    public static float deleteWidth = 0.0F;
    public static float deleteX = 0.0F;
    public static float deleteY = 0.0F;
    /**
     * When true, the next onResume adds TextActivity.resultBitmap as a new picture and clears the
     * flag; onBackPressed also clears it.
     */
    public static Boolean pendingAdd = false;
    RelativeLayout pictureContainer;
    /**
     * Pictures in the order they were added; the delete button pops the last one, while deleteView
     * removes a given view wherever it sits.
     */
    List<PictureView> pictureViews;
    RelativeLayout flowerPanel;
    public ImageView mainImageView;

    RelativeLayout frameLayout;
    ImageButton galleryButton;
    RelativeLayout generalsPanel;
    GridView gridView;

    TextView titleText;
    ImageButton mainImageButton;
    RelativeLayout islamicPanel;
    RelativeLayout mainPanel;
    Button nameArButton;
    ProgressDialog progressDialog;
    Animation disappearAnimation;
    Animation appearAnimation;
    RelativeLayout stickerPanel;
    RelativeLayout stickerMainPanel;
    ImageButton fontTextButton;
    /**
     * Compared in onTouchDown so that touching the same view again does not hide sticker borders.
     */
    View lastTouchedView;
    /**
     * Only written and read through the saved-instance-state bundle in this class.
     */
    private String capturedPath;

    /**
     * currentSection is the panel now shown; targetSection is where the running animation pair is
     * heading. currentSection catches up only when the appear animation starts.
     */
    private Section currentSection;
    private Section targetSection;
    ImageButton addImageButton;
    ScaleHelper layoutHelper;
    Button deleteButton;
    Button flowerButton;
    Button generalsButton;
    Button islamicButton;
    ImageButton framePicButton1;
    ImageButton framePicButton2;
    ImageButton framePicButton3;
    ImageButton framePicButton4;
    ImageButton framePicButton5;
    ImageButton framePicButton6;
    ImageButton framePicButton7;
    ImageButton framePicButton8;
    ImageButton framePicButton9;
    ImageButton framePicButton10;
    ImageButton saveButton;
    ImageButton stickerButton;
    ImageButton cameraButton;
    /**
     * Replaced by generalIcons in onCreate before the grid listener can fire, so grid positions
     * never index this initial array.
     */
    private Integer[] currentIcons = {40};

    /**
     * Grid position N shows and adds entry N of this array, so reordering it changes which
     * drawable each cell adds.
     */
    private Integer[] flowerIcons = {R.drawable.f1, R.drawable.f2,
       R.drawable.f3, R.drawable.f4,
      R.drawable.f5, R.drawable.f6,
       R.drawable.f7, R.drawable.f8,
       R.drawable.f9, R.drawable.f10,
        R.drawable.f11, R.drawable.f12,
        R.drawable.f13, R.drawable.f14,
        R.drawable.f15, R.drawable.f16,
         R.drawable.f17, R.drawable.f18,
         R.drawable.f19, R.drawable.f20,
          R.drawable.f21, R.drawable.f22,

           R.drawable.fl1,  R.drawable.fl2,
           R.drawable.fl3,  R.drawable.fl4,
           R.drawable.fl5,  R.drawable.fl8,
           R.drawable.fl9,R.drawable.fl10,
            R.drawable.fl11, R.drawable.fl12,
            R.drawable.fl13,   R.drawable.fl14,
            R.drawable.fl15,   R.drawable.fl16,

          R.drawable.g1,R.drawable.g2,
           R.drawable.g3, R.drawable.g5,
        R.drawable.g6, R.drawable.g7,
        R.drawable.g8, R.drawable.g9,
        R.drawable.g10, R.drawable.g11,

        R.drawable.l1,R.drawable.l2,
         R.drawable.l3, R.drawable.l4,
        R.drawable.l5, R.drawable.l6,
        R.drawable.l7, R.drawable.l8,
        R.drawable.l9, R.drawable.l10,
        R.drawable.l11,R.drawable.l13,
        R.drawable.l4, R.drawable.l5,
          R.drawable.l6,
         R.drawable.l17, R.drawable.l20,
         R.drawable.st26,R.drawable.st27
    };

    boolean initialized = false;
    /**
     * Counts text images added through addTextImage.
     */
    int addedCount = 0;

    private Integer[] islamicIcons = {R.drawable.isl_1, R.drawable.isl_2,
     R.drawable.isl_3, R.drawable.isl_4,
       R.drawable.isl_5, R.drawable.isl_6,
       R.drawable.isl_7, R.drawable.isl_8,
       R.drawable.isl_9, R.drawable.isl_10,
       R.drawable.is1, R.drawable.is2,
       R.drawable.is3, R.drawable.is4,
        R.drawable.is5,  R.drawable.is6,
        R.drawable.is7,  R.drawable.is8,
        R.drawable.is9,R.drawable.is10,
         R.drawable.isl1,R.drawable.isl2,
     R.drawable.isl3,
          R.drawable.isl5,  R.drawable.isl6,
           R.drawable.isl7,R.drawable.isl8,
           R.drawable.isl9};

    private Integer[] nameArIcons = {R.drawable.na1, R.drawable.na2,
  R.drawable.na3,  R.drawable.na4,
  R.drawable.na5,  R.drawable.na6,
   R.drawable.na7,  R.drawable.na8,
  R.drawable.na9,  R.drawable.na10,
   R.drawable.na11,  R.drawable.na12,
   R.drawable.na13,  R.drawable.na14,
   R.drawable.na15,  R.drawable.na16,
  R.drawable.na17,  R.drawable.na18,
  R.drawable.na19,  R.drawable.na20,
  R.drawable.na21,  R.drawable.na22,
  R.drawable.h2, R.drawable.h3,
  R.drawable.h4,  R.drawable.h7,
  R.drawable.h8,
   R.drawable.h9, R.drawable.h10,
   R.drawable.h11,  R.drawable.h12,
   R.drawable.h13,  R.drawable.h14,
   R.drawable.h15};

    private Integer[] generalIcons = { R.drawable.sm1, R.drawable.sm2,
   R.drawable.sm3, R.drawable.sm4,
      R.drawable.sm5, R.drawable.sm6,
      R.drawable.sm7, R.drawable.sm8,
   R.drawable.sm9, R.drawable.sm10,
    R.drawable.sm11, R.drawable.sm12,
   R.drawable.sm13, R.drawable.sm14,
   R.drawable.sm15, R.drawable.sm16,
    R.drawable.sm17, R.drawable.sm18,
    R.drawable.sm19, R.drawable.sm20,
   R.drawable.sm21, R.drawable.sm22,
     R.drawable.sm23,R.drawable.sm24,
   R.drawable.sm25,R.drawable.sm26,
   R.drawable.sm27,R.drawable.sm28};

    // Converts dp to pixels using the system display density.
    public static int dpToPx(Context context, int dp) {
        // Uses the system display density rather than the passed context, and the cast truncates:
        // 70 dp at density 2.625 is 183.75, giving 183 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Appends (index -1, so on top) a PictureView sized to a quarter of the main image's current
     * size, e.g. 1080x1080 gives 270x270. It must run after layout, or the size is 0x0. The view
     * is tracked in pictureViews so the delete button can remove it.
     */
    private PictureView addImageView(int resId) {
        PictureView currentImageView = new PictureView(getBaseContext());
        currentImageView.setImageResource(resId);
        currentImageView.setOnTouchListener(new PictureTouchListener());
        pictureContainer.addView(currentImageView, -1, new FrameLayout.LayoutParams(this.mainImageView.getWidth() / 4, this.mainImageView.getHeight() / 4));
        this.pictureViews.add(currentImageView);
        return currentImageView;
    }

    /**
     * Centres a 140 dp square sticker in frameLayout: with width 1080 and density 2, x = 540 - 140
     * = 400. It is not added to pictureViews, so only deleteView, not the delete button, removes
     * it. It starts with its border shown and the activity as its listener.
     */
    private void addStickerView(int resId, Bitmap bitmap) {
        StickerInfo info = new StickerInfo();
        info.setX(this.frameLayout.getWidth() / 2 - dpToPx(this, 70));
        info.setY(this.frameLayout.getHeight() / 2 - dpToPx(this, 70));
        info.setWidth(dpToPx(this, 140));
        info.setHeight(dpToPx(this, 140));
        info.setRotation(0.0f);
        info.setResourceId(resId);
        info.setBitmap(bitmap);
        info.setStyle("colored");
        info.setKind("STICKER");
        StickerView stickerView = new StickerView(this);
        stickerView.setComponentInfo(info);
        this.frameLayout.addView(stickerView);
        stickerView.setListener(this);
        stickerView.setBorderVisibility(true);
    }

    /**
     * Looks only at frameLayout's direct children; PictureViews in pictureContainer are left
     * alone.
     */
    public void hideBorders() {
        int count = this.frameLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View currentView = this.frameLayout.getChildAt(i);
            if (currentView instanceof StickerView) {
                ((StickerView) currentView).setBorderVisibility(false);
            }
        }
    }

    /**
     * Starts the animation on the section's panel. If the disappear animation is passed, its
     * listener goes on to swap panels and run the appear animation.
     */
    private void startSectionAnimation(Section section, Animation animation) {
        switch (section) {
            case STICKER :
                this.stickerPanel.startAnimation(animation);
                return;
            case STICKERMAIN :
                this.stickerMainPanel.startAnimation(animation);
                return;
            case ISLAMIC :
                this.islamicPanel.startAnimation(animation);
                return;
            case FLOWER :
                this.flowerPanel.startAnimation(animation);
                return;
            case MAIN :
                this.mainPanel.startAnimation(animation);
                return;
            case GENERALS :
                this.generalsPanel.startAnimation(animation);
                return;
            default:

        }
    }

    // Only the main and sticker panels are switched; other sections leave visibility unchanged.
    private void swapSectionVisibility(Section sectionFrom, Section sectionTo) {
        switch (sectionFrom) {
            case STICKER :
                this.stickerPanel.setVisibility(View.GONE);
                break;
            case STICKERMAIN :
                this.stickerMainPanel.setVisibility(View.GONE);
                break;
            case MAIN :
                this.mainPanel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        switch (sectionTo) {
            case STICKER :
                this.stickerPanel.setVisibility(View.VISIBLE);
                return;
            case STICKERMAIN :
                this.stickerMainPanel.setVisibility(View.VISIBLE);
                return;
            case MAIN :
                this.mainPanel.setVisibility(View.VISIBLE);
                return;
            default:
        }
    }

    /**
     * Renders pictureContainer through its drawing cache and returns an independent copy.
     */
    public Bitmap captureCanvas() {
        this.pictureContainer.setDrawingCacheEnabled(true);
        this.pictureContainer.refreshDrawableState();
        this.pictureContainer.buildDrawingCache();
        Bitmap.createBitmap(this.pictureContainer.getWidth(), this.pictureContainer.getHeight(), Bitmap.Config.RGB_565);
        // The copy is taken before the cache is disabled, because disabling the drawing cache
        // destroys the cached bitmap.
        Bitmap finalImage = Bitmap.createBitmap(this.pictureContainer.getDrawingCache());
        this.pictureContainer.setDrawingCacheEnabled(false);
        return finalImage;
    }

    /**
     * Each show method builds a fresh adapter; callers must set currentIcons to the same array so
     * click positions match.
     */
    void showGeneralsGrid() {
        this.gridView.setAdapter(new ImageAdapter(this, this.generalIcons));
    }

    void showFlowerGrid() {
        this.gridView.setAdapter(new ImageAdapter(this, this.flowerIcons));
    }

    void showNameArGrid() {
        this.gridView.setAdapter(new ImageAdapter(this, this.nameArIcons));
    }

    void showIslamicGrid() {
        this.gridView.setAdapter(new ImageAdapter(this, this.islamicIcons));
    }

    /**
     * Must run after setContentView. It finds the controls and routes their clicks to onClick.
     * pictureContainer and the panels are looked up later in onCreate, not here.
     */
    private void initViews() {
        this.initialized = true;
        this.mainImageView = (ImageView) findViewById(R.id.image_movable_image_view);
        this.frameLayout = (RelativeLayout) findViewById(R.id.fram_linear_layout);
        this.mainImageView.setBackgroundResource(R.drawable.frame2);
        this.stickerButton = (ImageButton) findViewById(R.id.sticker);
        this.flowerButton = (Button) findViewById(R.id.flower);
        this.addImageButton = (ImageButton) findViewById(R.id.btn_addimages);
        this.islamicButton = (Button) findViewById(R.id.islamic);
        this.generalsButton = (Button) findViewById(R.id.generla);
        this.flowerButton.setOnClickListener(this);
        this.islamicButton.setOnClickListener(this);
        this.generalsButton.setOnClickListener(this);
        this.nameArButton = (Button) findViewById(R.id.name_ar);
        this.fontTextButton = (ImageButton) findViewById(R.id.btn_font_text);
        this.saveButton = (ImageButton) findViewById(R.id.save);
        this.cameraButton = (ImageButton) findViewById(R.id.btn_camera);
        this.mainImageButton = (ImageButton) findViewById(R.id.btn_image_main);
        this.galleryButton = (ImageButton) findViewById(R.id.btn_gallery);
        this.deleteButton = (Button) findViewById(R.id.btn_delete);
        this.framePicButton1 = (ImageButton) findViewById(R.id.btn_pic1);
        this.framePicButton2 = (ImageButton) findViewById(R.id.btn_pic2);
        this.framePicButton3 = (ImageButton) findViewById(R.id.btn_pic3);
        this.framePicButton4 = (ImageButton) findViewById(R.id.btn_pic4);
        this.framePicButton5 = (ImageButton) findViewById(R.id.btn_pic5);
        this.framePicButton6 = (ImageButton) findViewById(R.id.btn_pic6);
        this.framePicButton7 = (ImageButton) findViewById(R.id.btn_pic7);
        this.framePicButton8 = (ImageButton) findViewById(R.id.btn_pic8);
        this.framePicButton9 = (ImageButton) findViewById(R.id.btn_pic9);
        this.framePicButton10 = (ImageButton) findViewById(R.id.btn_pic10);
        this.stickerButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.mainImageButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.fontTextButton.setOnClickListener(this);
        this.cameraButton.setOnClickListener(this);
        this.galleryButton.setOnClickListener(this);
        this.addImageButton.setOnClickListener(this);
        this.framePicButton1.setOnClickListener(this);
        this.framePicButton2.setOnClickListener(this);
        this.framePicButton3.setOnClickListener(this);
        this.framePicButton4.setOnClickListener(this);
        this.framePicButton5.setOnClickListener(this);
        this.framePicButton6.setOnClickListener(this);
        this.framePicButton7.setOnClickListener(this);
        this.framePicButton8.setOnClickListener(this);
        this.framePicButton9.setOnClickListener(this);
        this.framePicButton10.setOnClickListener(this);
        this.nameArButton.setOnClickListener(this);
    }

    /**
     * Requires TextActivity.resultBitmap to have been set by the text flow. The view takes the
     * bitmap's natural size (wrap_content) rather than the quarter-size rule used for clip-art.
     */
    public void addTextImage() {
        PictureView currentImageView = new PictureView(getBaseContext());
        currentImageView.setImageBitmap(TextActivity.resultBitmap);
        currentImageView.setOnTouchListener(new PictureTouchListener());
        pictureContainer.addView(currentImageView, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.pictureViews.add(currentImageView);
        this.addedCount++;
    }

    /**
     * Returns true when the camera may be used now: permission granted, or an API level below M.
     * Otherwise it requests permission with code 201 and returns false, and
     * onRequestPermissionsResult launches the camera once permission is granted.
     */
    boolean checkCameraPermission() {
        boolean havePermission = true;
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
            havePermission = false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || havePermission) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 201);
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0 :
                    if (resultCode == RESULT_OK) {
                        // Without an output URI, the image-capture intent returns a small
                        // thumbnail bitmap in the "data" extra, so the camera image is low
                        // resolution.
                        ImageHolder.bitmap = (Bitmap) data.getExtras().get("data");
                        this.mainImageView.setImageBitmap(ImageHolder.bitmap);
                    }
                    break;
                case 1 :
                    if (resultCode == RESULT_OK && data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                            // The content URI is resolved to a file path through the
                            // MediaStore DATA column and decoded from that path. Any exception
                            // on the way, such as a null cursor, is swallowed and the pick is
                            // ignored; the cursor is closed either way.
                            try (Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null)) {
                                // An empty cursor makes the following getString throw, so the pick
                                // is dropped by the catch below.
                                cursor.moveToFirst();
                                String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                                // decodeFile returns null for a path it cannot decode, in which
                                // case the main image is cleared.
                                ImageHolder.bitmap = BitmapFactory.decodeFile(picturePath);
                                this.mainImageView.setImageBitmap(ImageHolder.bitmap);
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;
                case 2 :
                    if (resultCode == RESULT_OK && data != null) {
                        Uri selectedImage = data.getData();
                        if (selectedImage != null) {
                            String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
                            // Same path resolution as case 1, but the decoded bitmap becomes a
                            // sticker with resource id 0.
                            try (Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null)) {
                                cursor.moveToFirst();
                                String picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                                addStickerView(0, BitmapFactory.decodeFile(picturePath));
                            } catch (Exception e) {
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back always closes the grid; the sticker sections animate back to MAIN, MAIN exits, and
        // other sections only lose the grid.
        pendingAdd = false;
        this.gridView.setVisibility(View.GONE);
        if (this.currentSection == Section.MAIN) {
            finish();
        } else if (this.currentSection == Section.STICKER) {
            this.targetSection = Section.MAIN;
            startSectionAnimation(Section.STICKER, this.disappearAnimation);
        } else if (this.currentSection == Section.STICKERMAIN) {
            this.targetSection = Section.MAIN;
            startSectionAnimation(Section.STICKERMAIN, this.disappearAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_addimages :
                hideBorders();
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 2);
                return;
            case R.id.btn_camera :
                if (checkCameraPermission()) {
                    hideBorders();
                    startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 0);
                    return;
                }
                return;
            case R.id.btn_delete :
                if (!this.pictureViews.isEmpty()) {
                    // Removes the most recently added picture first: after adding A, B and C, one
                    // press removes C.
                    this.pictureContainer.removeView(this.pictureViews.get(this.pictureViews.size() - 1));
                    this.pictureViews.remove(this.pictureViews.size() - 1);
                    return;
                }
                return;
            case R.id.btn_font_text :
                // The loading dialog is shown for about a second while KeyBoardActivity is
                // launched at the same time.
                new LoadingTask().execute(new String[]{"Loading Data...."});
                startActivity(new Intent(this, KeyBoardActivity.class));
                return;
            case R.id.btn_gallery :
                hideBorders();
                intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                return;
            case R.id.btn_image_main :
                this.gridView.setVisibility(View.GONE);
                // Pressing this while already on MAIN only hides the grid.
                if (this.currentSection != Section.MAIN) {
                    this.targetSection = Section.MAIN;
                    startSectionAnimation(this.currentSection, this.disappearAnimation);
                    return;
                }
                return;
            case R.id.btn_pic1 :
                this.mainImageView.setImageResource(R.drawable.frame1);
                return;
            case R.id.btn_pic10 :
                this.mainImageView.setImageResource(R.drawable.frame10);
                return;
            case R.id.btn_pic2 :
                this.mainImageView.setImageResource(R.drawable.frame2);
                return;
            case R.id.btn_pic3 :
                this.mainImageView.setImageResource(R.drawable.frame3);
                return;
            case R.id.btn_pic4 :
                this.mainImageView.setImageResource(R.drawable.frame4);
                return;
            case R.id.btn_pic5 :
                this.mainImageView.setImageResource(R.drawable.frame5);
                return;
            case R.id.btn_pic6 :
                this.mainImageView.setImageResource(R.drawable.frame6);
                return;
            case R.id.btn_pic7 :
                this.mainImageView.setImageResource(R.drawable.frame7);
                return;
            case R.id.btn_pic8 :
                this.mainImageView.setImageResource(R.drawable.frame11);
                return;
            case R.id.btn_pic9 :
                this.mainImageView.setImageResource(R.drawable.frame9);
                return;
            case R.id.flower :
                // currentIcons is set before the adapter so that a grid tap indexes the array that
                // is being shown.
                this.currentIcons = this.flowerIcons;
                showFlowerGrid();
                this.gridView.setVisibility(View.VISIBLE);
                return;
            case R.id.generla :
                this.currentIcons = this.generalIcons;
                showGeneralsGrid();
                this.gridView.setVisibility(View.VISIBLE);
                return;
            case R.id.islamic :
                this.currentIcons = this.islamicIcons;
                showIslamicGrid();
                this.gridView.setVisibility(View.VISIBLE);
                return;
            case R.id.name_ar :
                this.currentIcons = this.nameArIcons;
                showNameArGrid();
                this.gridView.setVisibility(View.VISIBLE);
                return;
            case R.id.save :
                // Borders are hidden first so that selection frames are not baked into the saved
                // bitmap.
                hideBorders();
                ImageHolder.bitmap = captureCanvas();
                startActivity(new Intent(this, FullImageDisplayActivity.class));
                return;
            case R.id.sticker :
                // Fades out whatever panel is current; the animation listeners then show the
                // sticker main panel.
                this.targetSection = Section.STICKERMAIN;
                startSectionAnimation(this.currentSection, this.disappearAnimation);
                return;
            default :

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before any findViewById, and currentIcons is
        // matched to the initial generalIcons adapter before the click listener is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_picture);
        // createFromAsset throws if the "ag.ttf" asset cannot be loaded.
        Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"ag.ttf");
        gridView = (GridView) findViewById(R.id.gridview);
        titleText=(TextView)findViewById(R.id.kh);
        titleText.setTypeface(typeface);
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)gridView.getLayoutParams();
        params.height=new ScaleHelper(getBaseContext(),this,false).scale(800.0f);
        // -1 is MATCH_PARENT, so the grid spans the full width.
        params.width=-1;
        params.setMargins(0,new ScaleHelper(getBaseContext(),this,false).scale(ScaleHelper.referenceWidth/2.5f),0,0);
        ImageAdapter imgObj=new ImageAdapter(this,generalIcons);
        this.currentIcons = this.generalIcons;
        gridView.setOnItemClickListener(new GridItemClickListener());
        gridView.setAdapter(imgObj);
        instance = this;
        this.pictureViews = new ArrayList<>();
        initViews();
        this.layoutHelper = new ScaleHelper(getBaseContext(), this, false);
        this.disappearAnimation = AnimationUtils.loadAnimation(this, R.anim.disappear);
        this.appearAnimation = AnimationUtils.loadAnimation(this, R.anim.appear);
        // One listener pair serves every panel, because all panels share these two Animation
        // objects.
        this.disappearAnimation.setAnimationListener(new SectionEndListener());
        this.appearAnimation.setAnimationListener(new SectionStartListener());
        this.mainPanel = (RelativeLayout) findViewById(R.id.main_pannel);
        this.pictureContainer= (RelativeLayout)findViewById(R.id.colorrelaive);
        // Tapping empty canvas space deselects stickers by hiding their borders.
        this.pictureContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FramePictureActivity.this.hideBorders();
            }
        });

        this.stickerMainPanel = (RelativeLayout) findViewById(R.id.stikermain_pannel);
        // Starting on MAIN makes the first back press finish the activity.
        this.currentSection = Section.MAIN;
        AdLoader.loadBanner((AdView) findViewById(R.id.adView));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 201 :
                // A denied request, or an empty result array from a cancelled dialog, shows a
                // toast and closes the whole screen.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Premission not granted", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                hideBorders();
                // On a grant, repeats what the camera button would have done.
                startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 0);
                return;
            default :
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Only called when there is a saved bundle, so the lookup has a non-null source.
        this.capturedPath = savedInstanceState.getString("IMG_CAPTURED_PATH");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static, so it outlives this instance; clearing it right after adding keeps
        // one request from adding the image twice.
        if (pendingAdd) {
            addTextImage();
            pendingAdd = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("IMG_CAPTURED_PATH", this.capturedPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onEditorReset() {
    }

    @Override
    public void rememberGoneView(View view, String tag) {
        // tag must be non-null, since equals is called on it. Storing the view means a later
        // onTouchDown on it will not hide borders.
        if (tag.equals("gone") && view != this.lastTouchedView) {
            this.lastTouchedView = view;
        }
    }

    /**
     * Showing the button records where it is on screen into the static delete* fields. Hiding it
     * resets the icon from the pressed state and makes it INVISIBLE, which keeps its size and
     * layout.
     */
    @Override
    public void setDeleteVisible(boolean visibility) {
        if (visibility) {
            this.deleteButton.setVisibility(View.VISIBLE);
            int[] pos = new int[2];
            this.deleteButton.getLocationOnScreen(pos);
            deleteX = pos[0];
            deleteY = pos[1];
            deleteWidth = this.deleteButton.getWidth();
            deleteHeight = this.deleteButton.getHeight();
            return;
        }
        this.deleteButton.setBackgroundResource(R.drawable.dustbin);
        this.deleteButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showDeletePressed() {
        // Reverted to the normal icon by setDeleteVisible(false) or deleteView.
        this.deleteButton.setBackgroundResource(R.drawable.dustbinpressed);
    }

    @Override
    public void onTouchDown(View view) {
        // Touching a different view hides every sticker border; the touched view is expected to
        // show its own again.
        if (view != this.lastTouchedView) {
            hideBorders();
            this.lastTouchedView = view;
        }
    }

    @Override
    public void onTouchUp(View view) {
    }

    @Override
    public void deleteView(View view) {
        // The view lives in only one of these containers; removing it from the other one does
        // nothing, and neither does removing an untracked view from pictureViews.
        this.pictureContainer.removeView(view);
        this.frameLayout.removeView(view);
        this.pictureViews.remove(view);
        this.deleteButton.setBackgroundResource(R.drawable.dustbin);
    }

    /**
     * Adds the tapped clip-art as a new picture on the canvas.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // position indexes currentIcons, so currentIcons must always be the array the grid
            // adapter was built from. onCreate and the category handlers in onClick set both
            // together.
            FramePictureActivity.this.addImageView(FramePictureActivity.this.currentIcons[position]);
            // Closes the grid after each pick, so adding another item means opening a category
            // again.
            FramePictureActivity.this.gridView.setVisibility(View.GONE);
        }
    }

    /**
     * Raw AsyncTask that sleeps for one second off the UI thread while a progress dialog is up.
     * onPreExecute shows the dialog on the UI thread and onPostExecute dismisses it.
     */
    public class LoadingTask extends AsyncTask {

        protected String loadInBackground(String... strings) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Executed";
        }

        protected void onProgressStep(Void... values) {

        }

        protected void dismissProgress(String result) {
            if (FramePictureActivity.this.progressDialog.isShowing()) {
                FramePictureActivity.this.progressDialog.dismiss();
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // execute(new String[]{...}) hands over the String[] itself as the Object[] varargs
            // array, so this cast succeeds.
            return loadInBackground((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            dismissProgress((String)result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            FramePictureActivity.this.progressDialog = ProgressDialog.show(FramePictureActivity.this, "Picture Studio", "LoadingData...");
        }

        @Override
        protected void onProgressUpdate(Object[] values) {
            onProgressStep((Void[]) values);
        }
    }

    /**
     * Fires when any panel finishes disappearing. currentSection still names the old panel here,
     * e.g. MAIN to STICKERMAIN: mainPanel is hidden, stickerMainPanel is shown and its appear
     * animation starts.
     */
    class SectionEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Must run before the appear animation starts, because the start listener overwrites
            // currentSection with targetSection.
            swapSectionVisibility(currentSection, targetSection);
            startSectionAnimation(targetSection,appearAnimation);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }

    /**
     * Commits the switch: from here on, currentSection equals targetSection, until the next
     * transition sets a new target.
     */
    class SectionStartListener implements Animation.AnimationListener{

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
            FramePictureActivity.this.currentSection = FramePictureActivity.this.targetSection;
        }
    }

    /**
     * Panels that the transitions can target; only MAIN, STICKER and STICKERMAIN change visibility
     * in swapSectionVisibility.
     */
    private enum Section {
        MAIN, STICKER, STICKERMAIN, ISLAMIC, FLOWER, GENERALS
    }
}
