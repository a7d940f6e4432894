/*
 * Lets the user style the text received in the "location" extra on a StrokeTextView preview, then
 * turns the preview into a bitmap. Tool buttons open the font grid, a size dialog, colour pickers
 * for the text and the stroke, and a shadow panel with three sliders. Another button opens a radio
 * group of emboss effects and applies a random shader. The inner listener classes all edit
 * previewText and share fields such as textColor, strokeColor, shadowDx and shadowDy. OK renders
 * the preview into the static resultBitmap, sets FramePictureActivity.pendingAdd and finishes;
 * Cancel finishes without doing either.
 */
package picedit.nameart.threednameart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

import picedit.nameart.threednameart.adapter.FontListAdapter;
import picedit.nameart.threednameart.util.ShaderFactory;
import picedit.nameart.threednameart.view.ColorPickerDialog;
import picedit.nameart.threednameart.view.ScaleHelper;
import picedit.nameart.threednameart.view.StrokeTextView;

public class TextActivity extends Activity implements View.OnClickListener {


	private ImageButton randomButton;
	

	/**
	 * The last shader picked by RandomShaderListener. It stays on the preview's paint until
	 * another one is picked.
	 */
	private Shader currentShader;
	ImageButton textColorButton;
	Button strokeColorButton;
	ImageButton fontButton;
	ImageButton shadowButton;
	ImageButton sizeButton;

	private ShaderFactory shaderFactory;
	private RadioGroup effectGroup;
	StrokeTextView previewText;
	ScaleHelper dimensionHelper;
	Typeface previewTypeface;

	/**
	 * Opaque white in ARGB. It is also the colour the text colour picker opens on and the colour
	 * ShadowOffsetListener gives the shadow.
	 */
	int textColor=0xffffffff;
	/**
	 * Opaque blue in ARGB. StrokeWidthListener applies it again on every width change, so the
	 * stroke keeps the last picked colour.
	 */
	int strokeColor=0xff0000ff;
	
	GridView fontGrid;
	
	Typeface selectedTypeface;

	private Context themeContext;
	
	/**
	 * Base names of the font assets, in grid order. FontListAdapter receives this same array, and
	 * FontItemListener adds ".ttf" to the entry at the clicked position, so the two must stay in
	 * the same order.
	 */
	String [] fontNames = {
			"a",
            "ac",
            "af",
            "ag",
            "ah",
            "ak",
            "al",
            "am",
            "ao",
            "ap",
            "aq",
            "ar",
            "as",
            "au",
            "av",
            "ax",
            "ay",
            "az", 
            "b", 
            "d",
            "e",
            "f", 
            "g",
            "i",
            "k",
             "l",
             "m",
             "n",
             "o", 
             "p",
             "q", 
             "r",
             "sc",
             "sm",
             "st", 
             "t", 
             "tf",
             "toni",
             "tss",
             "u",
             "v",
             "vc",  
             "vd", 
             "w", 
            "walkk", 
            "wr",
            "wv",
            "x",
            "xt",
            "y",
            "z"
           
};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_text);
	
		clickSound= MediaPlayer.create(this, R.raw.click);
		
		fontGrid = (GridView) findViewById(R.id.gridview);
        // The grid's existing layout params are changed in place before its first layout pass, so
        // the new height and margin apply without a call to setLayoutParams.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fontGrid.getLayoutParams();
        layoutParams.height = ((new ScaleHelper(getBaseContext(), this, false)).scale(800));
        layoutParams.width =  RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(0, ((new ScaleHelper(getBaseContext(), this, false)).scale(ScaleHelper.baseScale / 5.5f)), 0, 0);
       
        FontListAdapter fontAdapter = new FontListAdapter(this, fontNames);
        fontGrid.setOnItemClickListener(new FontItemListener());
		fontGrid.setAdapter(fontAdapter);
		
		shadowRadiusBar = (SeekBar) findViewById(R.id.seekbar1);
		strokeWidthBar = (SeekBar) findViewById(R.id.seekbar2);
		shadowOffsetBar = (SeekBar) findViewById(R.id.seekbar3);
		
		// Because shadowDx is 2, ShadowRadiusListener turns this 0 to 30 range into a shadow
		// radius of 2 to 32.
		shadowRadiusBar.setMax(30);
		
		
		randomButton = (ImageButton) findViewById(R.id.btn);
		shadowLayout = (RelativeLayout) findViewById(R.id.shadow);
		
		shadowButton = (ImageButton)findViewById(R.id.btn_shadow);
		strokeColorButton = (Button) findViewById(R.id.colors);
		shadowButton.setOnClickListener(new ShadowButtonListener());
		
		
		effectGroup = (RadioGroup) findViewById(R.id.rg);
		previewText = (StrokeTextView) findViewById(R.id.edit_tex_main);
		
		Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(),"ag.ttf");
		
		Bundle bundle = getIntent().getExtras();
		inputText = bundle.getString("location");
		
		Log.i("buttons", inputText);
		   
		
		previewText.setText(inputText);
		
		previewText.setTypeface(typeface);
		previewText.setTextSize(25);
		
		
		randomButton.setOnClickListener(new RandomShaderListener());
		
	
		effectGroup.setOnCheckedChangeListener(new EffectGroupListener());
		
		shadowRadiusBar.setOnSeekBarChangeListener(new ShadowRadiusListener());
		
		strokeWidthBar.setOnSeekBarChangeListener(new StrokeWidthListener());
		
		shadowOffsetBar.setOnSeekBarChangeListener(new ShadowOffsetListener());
		dimensionHelper = new ScaleHelper(getBaseContext(), this, false);
		

		previewText.setTextSize(25);
		
		okButton=(Button)findViewById(R.id.okex);
		cancelButton=(Button)findViewById(R.id.cancelex);
		
		cancelButton.setOnClickListener(new CancelListener());
		
		sizeButton=(ImageButton) findViewById(R.id.btn_size);
		sizeButton.setOnClickListener(this);
		
		textColorButton=(ImageButton) findViewById(R.id.color);
		textColorButton.setOnClickListener(this);
		
		
		// Has to run after okButton and strokeColorButton are looked up, because initButtons
		// attaches listeners to both.
		initButtons();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (clickSound != null) {
			clickSound.release();
			clickSound = null;
		}
	}

	/**
	 * Makes this activity the click handler for the stroke colour, OK and font buttons; the
	 * onClick switch tells them apart by view id.
	 */
	public void initButtons() {
		fontButton = (ImageButton) findViewById(R.id.btn_fon);
		
		strokeColorButton.setOnClickListener(this);
		

		okButton.setOnClickListener(this);
		fontButton.setOnClickListener(this);
	
	}
	

	
	/**
	 * Holds the last value from the size dialog's slider, starting at previewText's size of 25.
	 * previewText receives it only when Done is pressed.
	 */
	public int textSize=25;
	

	/**
	 * Opens a dialog that cannot be cancelled; its slider resizes a copy of the preview text shown
	 * in the current typeface and text colour. Only Done closes the dialog, and only then does
	 * previewText take the size last stored in textSize. The slider's starting position comes from
	 * the layout, not from the current text size.
	 */
	public void showSizeDialog() {
		 LayoutInflater inflater = LayoutInflater.from(this);
		 View layout = inflater.inflate( R.layout.sizeactivity, null);
		 	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		 	builder.setView(layout);
		 	SeekBar sizeseekbar= (SeekBar)layout.findViewById(R.id.seek_bar);
		 	final TextView sliderText = (TextView)layout.findViewById(R.id.txt_slider);
		 	final TextView fontPreview = (TextView) layout.findViewById(R.id.text_view_font);
		 	fontPreview.setTypeface(previewText.getTypeface());
		 	fontPreview.setTextColor(textColor);
		 	fontPreview.setText(previewText.getText().toString());
		 	

		 	sizeseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		 		
		 		
		 		@Override
		 		public void onStopTrackingTouch(SeekBar seekBar) {
		 		}
		 		
		 		@Override
		 		public void onStartTrackingTouch(SeekBar seekBar) {
		 		}
		 		
		 		@Override
		 		public void onProgressChanged(SeekBar seekBar, int progres,
		 				boolean fromUser) {

		 			fontPreview.setTextSize(progres);
		 			sliderText.setText(progres+ "%");
		 			// The slider value is used directly as a size in sp. At 40, the dialog text
		 			// becomes 40 sp, the label reads "40%" and textSize holds 40.
		 			textSize=progres;
		 		}
		 	});
		 	
		 	
		 	builder.setCancelable(false)
		 	        .setPositiveButton("Done", new DialogInterface.OnClickListener() {
		 	            public void onClick(DialogInterface dialog, int id) {
		 	               sizeState=0;
		 	            	dialog.cancel();
		 	           		// The main preview is resized once per dialog, with the last slider
		 	           		// value, rather than on every slider step.
		 	           		previewText.setTextSize(textSize);
		 	            }
		 	        });
		 	final AlertDialog alert = builder.create();
		alert.show();
		 
		
		
	}

	private Random random = new Random();

	private int textWidth;
	private int textHeight;
	Button okButton;
	String inputText;

	

	@Override
	public void onClick(View v) {
		// Each tool hides the panels of the others, so only one panel shows at a time.
		switch(v.getId())
		{
		case R.id.btn_size:
		{
			fontGrid.setVisibility(View.GONE);
			
			effectGroup.setVisibility(View.GONE);
			showSizeDialog();
			break;
			
		}
		
		case R.id.btn_fon:
		{
			fontGrid.setVisibility(View.VISIBLE);
			shadowLayout.setVisibility(View.GONE);
			effectGroup.setVisibility(View.GONE);
			strokeColorButton.setVisibility(View.GONE);
			textColorButton.setVisibility(View.VISIBLE);
			break;
		}
		// The picker opens on the current textColor. Picking a colour updates both the preview and
		// the field; cancelling leaves both unchanged.
		case R.id.color:
		{
			effectGroup.setVisibility(View.GONE);
			strokeColorButton.setVisibility(View.GONE);
			fontGrid.setVisibility(View.GONE);
			new ColorPickerDialog(this, textColor, new ColorPickerDialog.ColorPickerListener() {
								@Override
								public void onColorSelected(ColorPickerDialog sender, int color) {
									previewText.setTextColor(color);
									textColor= color;
								}

								@Override
								public void onCancel(ColorPickerDialog sender) {
								}
							}
			).show();

			break;
		}
		case R.id.colors:
		{
			effectGroup.setVisibility(View.GONE);
			fontGrid.setVisibility(View.GONE);
			new ColorPickerDialog(this, strokeColor, new ColorPickerDialog.ColorPickerListener() {
								@Override
								public void onColorSelected(ColorPickerDialog sender, int color) {
									strokeColor= color;
									previewText.setStrokeColor(strokeColor);
								}

								@Override
								public void onCancel(ColorPickerDialog sender) {
								}
							}
			).show();

			break;
		}
		case R.id.okex:
		{
			strokeColorButton.setVisibility(View.GONE);
			clickSound.start();
			FramePictureActivity.pendingAdd=true;
			// The cursor and background are cleared before the drawing cache is built, so the
			// bitmap holds only the styled text on transparent pixels. The bitmap made from the
			// cache goes into the static resultBitmap, which can still be reached after finish().
			previewText.setCursorVisible(false); 
	          previewText.setBackgroundColor(Color.TRANSPARENT);
	         previewText.buildDrawingCache(); 
			resultBitmap = Bitmap.createBitmap(previewText.getDrawingCache());
			finish();
			
		}

		}
		
	}

	/**
	 * Sets a shadow of radius 2 in the current text colour and moves it down with the slider; for
	 * example, progress 5 gives an offset of (2, 8). Each call replaces the whole shadow layer, so
	 * it also overrides the radius and red colour set by ShadowRadiusListener.
	 */
	class ShadowOffsetListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progres,
				boolean fromUser) {
			previewText.setShadowLayer(2, shadowDx, shadowDy + progres,
					textColor);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	/**
	 * The stroke width is progress plus 2, so at progress 0 the stroke is still 2 wide.
	 */
	class StrokeWidthListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			previewText.setStrokeWidth(progress + 2);
			previewText.setStrokeColor(strokeColor);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	/**
	 * The radius grows from shadowDx with the slider, at a fixed offset of (2, 3) and in red; for
	 * example, progress 10 gives radius 12. Like the offset slider, it replaces the whole shadow
	 * layer.
	 */
	class ShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progres,
				boolean fromUser) {
			previewText.setShadowLayer(shadowDx + progres, shadowDx, shadowDy,
					Color.RED);
		}
	}

	/**
	 * The emboss and deboss filters use different light directions and specular values, with
	 * ambient 0.8 and blur radius 7 in both. The normal option removes any mask filter from the
	 * paint.
	 */
	class EffectGroupListener implements RadioGroup.OnCheckedChangeListener {
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			if (checkedId == R.id.rb_normal) {
				previewText.getPaint().setMaskFilter(null);
			} else if (checkedId == R.id.rb_emboss) {
				Toast.makeText(getBaseContext(),"Please Press The Grident Button To Change Effect", Toast.LENGTH_SHORT).show();
				EmbossMaskFilter emboss = new EmbossMaskFilter(new float[] { 1,
						5, 1 }, 0.8f, 8, 7); 

				previewText.getPaint().setMaskFilter(emboss);
			} else if (checkedId == R.id.rb_deboss) {

				EmbossMaskFilter deboss = new EmbossMaskFilter(new float[] { 0,
						-1, .5f }, 0.8f, 13, 7);
				previewText.getPaint().setMaskFilter(deboss);
			}
		}
	}

	/**
	 * Shows the effect panel and builds a ShaderFactory sized to the preview's current width and
	 * height in pixels. Then it picks one of three shaders and puts it on the preview's paint.
	 */
	class RandomShaderListener implements View.OnClickListener {
		public void onClick(View v) {
			fontGrid.setVisibility(View.GONE);
			effectGroup.setVisibility(View.VISIBLE);
			shadowLayout.setVisibility(View.GONE);
			textWidth = previewText.getWidth();
			textHeight = previewText.getHeight();
			shaderFactory = new ShaderFactory(themeContext, new Point(
					textWidth, textHeight));
		
			
			
			
			// nextInt(3) returns 0, 1 or 2, which pick the gradient, radial or sweep shader. Each
			// branch also sets inputText on the preview again.
			int rand = random.nextInt(3);
			if (rand == 0) {
				currentShader = shaderFactory.createGradientShader();
				previewText.setText( inputText);
			} else if (rand == 1) {
				currentShader = shaderFactory.createRadialShader();
				previewText.setText(inputText);
			} else {
				currentShader = shaderFactory.createSweepShader();
				previewText.setText(inputText);
			}
			
			
			previewText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			previewText.getPaint().setShader(currentShader);
			 
		
		}
	}

	/**
	 * Opens the shadow panel along with the stroke colour button and hides the text colour button;
	 * the font tool shows that button again.
	 */
	class ShadowButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			fontGrid.setVisibility(View.GONE);
			shadowLayout.setVisibility(View.VISIBLE);
			strokeColorButton.setVisibility(View.VISIBLE);
			textColorButton.setVisibility(View.GONE);
			effectGroup.setVisibility(View.GONE);
		}
	}

	/**
	 * Base shadow offset in pixels, used by both shadow sliders.
	 */
	int shadowDx = 2, shadowDy = 3;

	RelativeLayout shadowLayout;
	
	SeekBar strokeWidthBar;
	SeekBar shadowOffsetBar;
	SeekBar shadowRadiusBar;

	MediaPlayer clickSound;
	static int sizeState;
	Button cancelButton;
	
	/**
	 * Loads fontNames[position] plus ".ttf" from the assets, so position 0 loads "a.ttf". If
	 * loading throws, the exception text is shown as a toast and the preview keeps its current
	 * typeface.
	 */
	class FontItemListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				
			
				selectedTypeface = Typeface.createFromAsset(getBaseContext()
						.getAssets(), fontNames[position] + ".ttf");
				
				previewText.setTypeface(selectedTypeface);
				} catch (Exception e) {
				Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
			}
		}

	}

	/**
	 * Holds the preview rendered on OK. Being static, it outlives this activity.
	 */
	static Bitmap resultBitmap;

	
	/**
	 * Plays the click and finishes without rendering, so resultBitmap and
	 * FramePictureActivity.pendingAdd keep whatever values they had before.
	 */
	class CancelListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v) {
			clickSound.start();
			strokeColorButton.setVisibility(View.GONE);
			finish();
		}
		
	}
}
