/*
 * Shows an on-screen keyboard, built in code, that types Urdu or English into a text field and
 * passes non-empty text on to TextActivity when OK is pressed. buildKeys creates three letter rows
 * and a bottom row of shift, mode and language keys. Each loader method rewrites the text and tag
 * of every letter key, and a letter press inserts that key's tag at the cursor. The shared fields
 * layoutPage and capsMode record what the next mode or shift press should load, and onClick
 * dispatches on the ids 1, 2 and 12 that newKey gives the control keys. onCreate must set the
 * typeface, scaleHelper and childLayout before buildKeys runs, because building the keys reads all
 * three.
 */
package picedit.nameart.threednameart;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import picedit.nameart.threednameart.view.ScaleHelper;

public class KeyBoardActivity extends Activity implements View.OnClickListener {
	RelativeLayout childLayout;
	Typeface typeface;
	EditText textInput;
	float scale = 0f;
	ScaleHelper scaleHelper;
	Button modeButton;
	Button languageButton;
	Button okButton;
	Button cancelButton;
	MediaPlayer clickSound;
	Boolean switchPressed=false;
	boolean ready = false;
	private boolean created = false;
	/**
	 * Names the page the mode key switches to, not the one shown. URDU123 and ENGLISH123 are set
	 * while letters show, so a mode press loads the symbols page, whose loader sets URDU or
	 * ENGLISH so the next press returns to letters.
	 */
	private LayoutPage layoutPage;
	/**
	 * Names the set the next shift press loads, not the one on screen. loadUrduLetters sets
	 * URDU_CAP, so shift then runs loadUrduSmallLetters, which sets URDU_SMALL, so the following
	 * shift goes back.
	 */
	private CapsMode capsMode;
	/**
	 * False until the first language-key press, and each press flips it. True means Urdu is now
	 * showing. buildKeys makes that first press itself, so the keyboard opens in Urdu.
	 */
	Boolean alternateLayout=false;
	/**
	 * Letter keys named by their place on an English QWERTY layout. They are created in buildKeys,
	 * and every loader rewrites both text and tag, the tag being what a press types.
	 */
	Button keyQ;
	Button keyP;
	Button keyW;
	
	Button keyE;
	Button keyR;
	
	Button keyT;
	Button keyY;
	
	Button keyU;
	Button keyI;
	
	Button keyO;
	Button keyA;
	Button keyS;
	Button keyD;
	Button keyF;
	Button keyG;
	Button keyH;
	Button keyJ;
	Button keyK;
	Button keyL;
	Button keyZ;
	Button keyX;
	Button keyC;
	Button keyV;
	Button keyB;
	Button keyN;
	Button keyM;
    Boolean capsPressed=false;

	enum CapsMode {
		URDU_SMALL,
		URDU_CAP,
		ENG_SMALL,
		ENG_CAP,
	}
	
	enum LayoutPage {
		URDU123,
		URDU,
		ENGLISH123,
		ENGLISH
	}
	
	
	//Urdu letters
	public void loadUrduLetters(){
		// Resetting both fields here means any switch into Urdu letters leaves the mode key
		// pointing at symbols and the next shift at the shifted set.
		layoutPage = LayoutPage.URDU123;
		capsMode = CapsMode.URDU_CAP;
		
		keyQ.setText("\u0642");
		keyQ.setTag("\u0642");
		keyW.setText("\u0648");
		keyW.setTag("\u0648");

		keyE.setText("\u0639");
		keyE.setTag("\u0639");

		keyR.setText("\u0631");
		keyR.setTag("\u0631");
		keyT.setText("\u062A");
		keyT.setTag("\u062A");

		keyY.setText("\u06D2");
		keyY.setTag("\u06D2");

		keyU.setText("\u0621");
		keyU.setTag("\u0621");

		keyI.setText("\u06CC");
		keyI.setTag("\u06CC");

		keyO.setText("\u06C1");
		keyO.setTag("\u06C1");

		keyP.setText("\u067E");
		keyP.setTag("\u067E");

		keyA.setText("\u0627");
		keyA.setTag("\u0627");

		keyS.setText("\u0633");
		keyS.setTag("\u0633");

		keyD.setText("\u062F");
		keyD.setTag("\u062F");

		keyF.setText("\u0641");
		keyF.setTag("\u0641");

		keyG.setText("\u06AF");
		keyG.setTag("\u06AF");

		keyH.setText("\u06BE");
		keyH.setTag("\u06BE");

		keyJ.setText("\u062C");
		keyJ.setTag("\u062C");

		keyK.setText("\u06A9");
		keyK.setTag("\u06A9");

		keyL.setText("\u0644");
		keyL.setTag("\u0644");

		keyZ.setText("\u0632");
		keyZ.setTag("\u0632");

		keyX.setText("\u0635");
		keyX.setTag("\u0635");

		keyC.setText("\u0686");
		keyC.setTag("\u0686");

		keyV.setText("\u0637");
		keyV.setTag("\u0637");

		keyB.setText("\u0628");
		keyB.setTag("\u0628");

		keyN.setText("\u0646");
		keyN.setTag("\u0646");

		keyM.setText("\u0645");
		keyM.setTag("\u0645");
		
	}
	//Urdu digits and symbols
	
		public void loadUrduSymbols(){
			// Only layoutPage changes; capsMode keeps the value it had before the symbols page.
			layoutPage = LayoutPage.URDU;
			
			
			keyQ.setText("\u06F1");
			keyQ.setTag("\u06F1");
			
			keyW.setText("\u06F2");
			keyW.setTag("\u06F2");

			keyE.setText("\u06F3");
			keyE.setTag("\u06F3");

			keyR.setText("\u06F4");
			keyR.setTag("\u06F4");
			keyT.setText("\u06F5");
			keyT.setTag("\u06F5");

			keyY.setTag("\u06F6");
			keyY.setText("\u06F6");
			
			
			keyU.setTag("\u06F7");
			keyU.setText("\u06F7");
			

			keyI.setTag("\u06F8");
			keyI.setText("\u06F8");
			
			

			keyO.setTag("\u06F9");
			keyO.setText("\u06F9");
			

			keyP.setTag("\u06F0");
			keyP.setText("\u06F0");
			
			

			keyA.setTag("!");
			keyA.setText("!");
			

			keyS.setTag(":");
			keyS.setText(":");
			

			keyD.setTag("\u060C");
			keyD.setText("\u060C");
			

			keyF.setTag("\u06E1");
			keyF.setText("\u06E1");
			
			
			

			keyG.setTag("(");
			keyG.setText("(");
			

			keyH.setTag(")");
			keyH.setText(")");
			

			keyJ.setTag(".");
			keyJ.setText(".");
			
			

			keyK.setTag("@");
			keyK.setText("@");
			
			

			keyL.setTag("#");
			keyL.setText("#");
			
			

			// This tag and the next few end in a space, so one press inserts two characters, the
			// second being a space.
			keyZ.setTag("\u0651 ");
			keyZ.setText("\u0651 ");
			
			

			keyX.setTag("\u064B ");
			keyX.setText("\u064B ");
			
			

			keyC.setTag("\u064D ");
			keyC.setText("\u064D ");
			
			

			keyV.setTag("\u061B");
			keyV.setText("\u061B");
			
			

			keyB.setText("\u061F");
			keyB.setTag("\u061F");
			
			

			keyN.setTag("\u0650 ");
			keyN.setText("\u0650 ");
			

			keyM.setText("\u064E ");
			keyM.setTag("\u064E ");
			
			
			
			
			
			
			
		}
	
		//Shifted Urdu letters
		public void loadUrduSmallLetters(){
			
			// URDU_SMALL makes the next shift press restore the unshifted letters; layoutPage is
			// left unchanged.
			capsMode = CapsMode.URDU_SMALL;
			
			keyQ.setText("\u0610");
			keyQ.setTag("\u0610");
			keyW.setText("\u0624");
			keyW.setTag("\u0624");
			
			keyE.setText("\u0611");
			keyE.setTag("\u0611");
			
			keyR.setText("\u0691");
			keyR.setTag("\u0691");
			keyT.setText("\u0679");
			keyT.setTag("\u0679");
			
			keyY.setText("\u06D3");
			keyY.setTag("\u06D3");
			
			keyU.setText("\u0626");
			keyU.setTag("\u0626");
			
			keyI.setText("\u0670");
			keyI.setTag("\u0670");
			
			keyO.setText("\u06C3");
			keyO.setTag("\u06C3");

			keyP.setText("\u064F");
			keyP.setTag("\u064F");
			
			// This tag holds two code points, so one press inserts both.
			keyA.setText("\u0627\u0653");
			keyA.setTag("\u0627\u0653");
			
			keyS.setText("\u0635");
			keyS.setTag("\u0635");
			
			keyD.setText("\u0634");
			keyD.setTag("\u0634");
			
			keyF.setText("\u0641");
			keyF.setTag("\u0641");

			keyG.setText("\u063A");
			keyG.setTag("\u063A");
			keyH.setText("\u062D");
			keyH.setTag("\u062D");
			keyJ.setText("\u0636");
			keyJ.setTag("\u0636");
			keyK.setText("\u062E");
			keyK.setTag("\u062E");
			// Trailing space again: this press inserts two characters.
			keyL.setText("\u0612 ");
			keyL.setTag("\u0612 ");
			keyZ.setText("\u0630");
			keyZ.setTag("\u0630");
			
			keyX.setText("\u0698");
			keyX.setTag("\u0698");
			
			keyC.setText("\u062B");
			keyC.setTag("\u062B");
			
			keyV.setText("\u0638");
			keyV.setTag("\u0638");
			
			keyB.setText("\u0613");
			keyB.setTag("\u0613");
			
			keyN.setText("\u06BA");
			keyN.setTag("\u06BA");
			
			keyM.setText("\u0688");
			keyM.setTag("\u0688");
		}
		//English lower case letters
		public void loadEnglishLower(){
			
			// ENGLISH123 and ENG_CAP mean the next mode press loads symbols and the next shift
			// loads upper case.
			layoutPage = LayoutPage.ENGLISH123;
			capsMode=CapsMode.ENG_CAP;
			keyQ.setText("q");
			keyQ.setTag("q");
			
			keyW.setText("w");
			keyW.setTag("w");

			keyE.setText("e");
			keyE.setTag("e");

			keyR.setText("r");
			keyR.setTag("r");
			keyT.setText("t");
			keyT.setTag("t");

			keyY.setText("y");
			keyY.setTag("y");

			keyU.setText("u");
			keyU.setTag("u");

			keyI.setText("i");
			keyI.setTag("i");

			keyO.setText("o");
			keyO.setTag("o");

			keyP.setText("p");
			keyP.setTag("p");

			keyA.setText("a");
			keyA.setTag("a");

			keyS.setText("s");
			keyS.setTag("s");

			keyD.setText("d");
			keyD.setTag("d");

			keyF.setText("f");
			keyF.setTag("f");

			keyG.setText("g");
			keyG.setTag("g");

			keyH.setText("h");
			keyH.setTag("h");

			keyJ.setText("j");
			keyJ.setTag("j");

			keyK.setText("k");
			keyK.setTag("k");

			keyL.setText("l");
			keyL.setTag("l");

			keyZ.setText("z");
			keyZ.setTag("z");

			keyX.setText("x");
			keyX.setTag("x");

			keyC.setText("c");
			keyC.setTag("c");

			keyV.setText("v");
			keyV.setTag("v");

			keyB.setText("b");
			keyB.setTag("b");

			keyN.setText("n");
			keyN.setTag("n");

			keyM.setText("m");
			keyM.setTag("m");
			
			
		}
		
		
		//English digits and symbols
		
		public void loadEnglishSymbols(){
			// Only layoutPage changes, to ENGLISH, so the next mode press goes back to lower case.
			layoutPage = LayoutPage.ENGLISH;
			
			
			keyQ.setText("1");
			keyQ.setTag("1");
			
			keyW.setText("2");
			keyW.setTag("2");

			keyE.setText("3");
			keyE.setTag("3");

			keyR.setText("4");
			keyR.setTag("4");
			keyT.setText("5");
			keyT.setTag("5");

			keyY.setText("6");
			keyY.setTag("6");

			keyU.setText("7");
			keyU.setTag("7");

			keyI.setText("8");
			keyI.setTag("8");

			keyO.setText("9");
			keyO.setTag("9");

			keyP.setText("0");
			keyP.setTag("0");

			keyA.setText("!");
			keyA.setTag("!");

			keyS.setText("@");
			keyS.setTag("@");

			keyD.setText("#");
			keyD.setTag("#");

			keyF.setText("\u066A");
			keyF.setTag("\u066A");

			keyG.setText("(");
			keyG.setTag("(");

			keyH.setText(")");
			keyH.setTag(")");

			keyJ.setText("?");
			keyJ.setTag("?");

			keyK.setText(":");
			keyK.setTag(":");

			keyL.setText(";");
			keyL.setTag(";");

			keyZ.setText("&");
			keyZ.setTag("&");

			keyX.setText("*");
			keyX.setTag("*");

			keyC.setText("/");
			keyC.setTag("/");

			keyV.setText("+");
			keyV.setTag("+");

			keyB.setText("-");
			keyB.setTag("-");

			keyN.setText("_");
			keyN.setTag("_");

			keyM.setText("=");
			keyM.setTag("=");
			
	
		}
	public void loadEnglishUpper(){
		// ENG_SMALL makes the next shift press call loadEnglishLower, which sets ENG_CAP and so
		// turns shift off again.
		capsMode = CapsMode.ENG_SMALL;
		keyQ.setText("Q");
		keyQ.setTag("Q");
		
		keyW.setText("W");
		keyW.setTag("W");

		keyE.setText("E");
		keyE.setTag("E");

		keyR.setText("R");
		keyR.setTag("R");
		keyT.setText("T");
		keyT.setTag("T");

		keyY.setText("Y");
		keyY.setTag("Y");

		keyU.setText("U");
		keyU.setTag("U");

		keyI.setText("I");
		keyI.setTag("I");

		keyO.setText("O");
		keyO.setTag("O");

		keyP.setText("P");
		keyP.setTag("P");

		keyA.setText("A");
		keyA.setTag("A");

		keyS.setText("S");
		keyS.setTag("S");

		keyD.setText("D");
		keyD.setTag("D");

		keyF.setText("F");
		keyF.setTag("F");

		keyG.setText("G");
		keyG.setTag("G");

		keyH.setText("H");
		keyH.setTag("H");

		keyJ.setText("J");
		keyJ.setTag("J");

		keyK.setText("K");
		keyK.setTag("K");

		keyL.setText("L");
		keyL.setTag("L");

		keyZ.setText("Z");
		keyZ.setTag("Z");

		keyX.setText("X");
		keyX.setTag("X");

		keyC.setText("C");
		keyC.setTag("C");

		keyV.setText("V");
		keyV.setTag("V");

		keyB.setText("B");
		keyB.setTag("B");

		keyN.setText("N");
		keyN.setTag("N");

		keyM.setText("M");
		keyM.setTag("M");
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		// Ids come from newKey: 1 is shift, 2 the mode key and 12 the language key. Letter keys
		// use KeyClickListener instead of this method.
		int id=v.getId();
		switch (id) {
		case 1:
			capsPressed=true;
			switch (capsMode) {
			case URDU_SMALL:
				loadUrduLetters();
				break;
				
			case URDU_CAP:
				loadUrduSmallLetters();
				break;
			case ENG_SMALL:
				loadEnglishLower();
				break;
			case ENG_CAP:
				loadEnglishUpper();
				break;

			default:
				break;
			}
			break;
            
		case 2:
			// Each branch loads the other page and sets the mode key's image to show what the next
			// press will load. For example, from URDU123 it loads symbols and shows urdu_alif.
			switch (layoutPage) {
			case URDU:
				loadUrduLetters();
				modeButton.setBackgroundResource(R.drawable.urdu123);
				break;
			case URDU123:
				loadUrduSymbols();
				modeButton.setBackgroundResource(R.drawable.urdu_alif);
				break;
			case ENGLISH:
				loadEnglishLower();
				modeButton.setBackgroundResource(R.drawable.eng123);
				break;
			case ENGLISH123:
				loadEnglishSymbols();
				modeButton.setBackgroundResource(R.drawable.eng);
				break;
				

			default:
				break;
			}
			
		
			break;
			
		case 12:
			switchPressed=true;
			// True means Urdu is showing, so this press switches to English. The language key then
			// shows urdu_alif, the key to press to get back to Urdu.
			if(alternateLayout){
				     
					loadEnglishLower();
					languageButton.setBackgroundResource(R.drawable.urdu_alif);
					modeButton.setBackgroundResource(R.drawable.eng123);
					layoutPage = LayoutPage.ENGLISH123;
					alternateLayout=false;
				}
				else
				{
					
					// This branch is also reached from buildKeys on the first call, when
					// alternateLayout is still false.
					loadUrduLetters();
					languageButton.setBackgroundResource(R.drawable.eng);
					modeButton.setBackgroundResource(R.drawable.urdu123);
					layoutPage = LayoutPage.URDU123;
					alternateLayout=true;
					
				}
			
			
		
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
 		created = true;
		
 		setContentView(R.layout.keyboard_main);
 		
 	 
 		
 		// One player serves the click sound for both OK and Cancel and is released in onDestroy.
 		clickSound = MediaPlayer.create(KeyBoardActivity.this, R.raw.click);
 		//URDU Typeface Set up.
 		typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), "ag.ttf");	
		// The same typeface is applied to this field and, through newKey, to every key.
		textInput = (EditText) findViewById(R.id.edi_tex);
		textInput.setTextSize(25.0f);
		textInput.setTypeface(typeface);
		textInput.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the system soft keyboard open as well; OkClickListener hides it again before
		// leaving.
		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		// Static fields on ScaleHelper are set before the helper is built; addRow passes every key
		// size through this helper.
		ScaleHelper.designWidth=800.0f;
		ScaleHelper.designHeight=480.0f;
		scaleHelper = new ScaleHelper(getBaseContext(), this,false);
		childLayout = (RelativeLayout)findViewById(R.id.child_view);
		// loadUrduLetters sets the same value again when buildKeys presses the language key.
		capsMode=CapsMode.URDU_CAP;
		
		//Functionality of okButton 
		okButton=(Button)findViewById(R.id.ok);
		okButton.setOnClickListener(new OkClickListener());
		
		//Functionality of cancelButton 
		cancelButton=(Button)findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new CancelClickListener());
		// Must come last: newKey reads typeface, addRow reads scaleHelper and buildKeys adds to
		// childLayout, all set above.
		buildKeys();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// MediaPlayer.create returns null on failure, hence the check; the field is cleared once
		// the player is released.
		if (clickSound != null) {
			clickSound.release();
			clickSound = null;
		}
	}

	/**
	 * Builds the letter rows, then shift (id 1), the mode key (id 2) and the language key (id 12).
	 * The keyboard opens as the language key's first press leaves it: Urdu letters, the mode key
	 * showing urdu123 and the language key eng.
	 */
	private void buildKeys() {
		LinearLayout keys = new LinearLayout(this);
		keys.setOrientation(LinearLayout.VERTICAL);
		// Each assignment stores the new button in its field inside the argument list, so keys are
		// created and placed in QWERTY order in one pass.
		addRow(keys, keyQ = newKey(0), keyW = newKey(0), keyE = newKey(0), keyR = newKey(0), keyT = newKey(0),
				keyY = newKey(0), keyU = newKey(0), keyI = newKey(0), keyO = newKey(0), keyP = newKey(0));
		addRow(keys, keyA = newKey(0), keyS = newKey(0), keyD = newKey(0), keyF = newKey(0), keyG = newKey(0),
				keyH = newKey(0), keyJ = newKey(0), keyK = newKey(0), keyL = newKey(0));
		addRow(keys, keyZ = newKey(0), keyX = newKey(0), keyC = newKey(0), keyV = newKey(0), keyB = newKey(0),
				keyN = newKey(0), keyM = newKey(0));
		// Shift gets a fixed label, while the mode and language keys get no text, only the
		// background images that onClick sets.
		Button shiftKey = newKey(1);
		shiftKey.setText("Shift");
		addRow(keys, shiftKey, modeButton = newKey(2), languageButton = newKey(12));
		childLayout.addView(keys);
		// Calling onClick directly runs case 12 with alternateLayout false, loading the Urdu
		// letters and both key images before the keyboard is seen. Without it the letter keys
		// would have no text or tag.
		onClick(languageButton);
	}

	private Button newKey(int id) {
		Button key = new Button(this);
		key.setTypeface(typeface);
		key.setPadding(0, 0, 0, 0);
		// Id 0 marks a letter key, which gets no id and its own KeyClickListener. Control keys
		// keep their id so onClick can switch on it.
		if (id == 0) {
			key.setOnClickListener(new KeyClickListener());
		} else {
			key.setId(id);
			key.setOnClickListener(this);
		}
		return key;
	}

	private void addRow(LinearLayout keys, Button... row) {
		LinearLayout line = new LinearLayout(this);
		line.setGravity(Gravity.CENTER);
		for (Button key : row) {
			// Sizes go through scaleHelper. The letter rows have 10, 9 and 7 keys and take width
			// 78 each, 780 for the top row. The three-key bottom row takes the other branch, 3 ×
			// 160 = 480. Every row is 80 high.
			line.addView(key, new LinearLayout.LayoutParams(scaleHelper.scale(row.length < 4 ? 160 : 78), scaleHelper.scale(80)));
		}
		keys.addView(line);
	}

	/**
	 * Types the key's tag at the cursor.
	 */
	class KeyClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View key)
		{
			// getSelectionStart returns -1 when the field has no cursor, and clamping to 0 then
			// inserts at the start. Any selected text stays rather than being replaced. The tag is
			// always a String set by a loader, and buildKeys has already run one before any press.
			textInput.getText().insert(Math.max(0, textInput.getSelectionStart()), (String) key.getTag());
		}
	}
	class OkClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View view) 
		{
			// The sound plays whether or not the text is accepted.
			clickSound.start();
			// Clears a static flag on FramePictureActivity before either branch runs.
			FramePictureActivity.pendingAdd = false;
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the system keyboard that onCreate forced open.
			inputManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
			// Empty text keeps this activity open with a toast. Otherwise the text goes to
			// TextActivity under the extra key location, and this activity finishes so Back does
			// not return here.
			if(textInput.getText().toString().isEmpty())
			{
				Toast.makeText(getBaseContext(), "Please Write Text", Toast.LENGTH_SHORT).show();
			}
			else {
				Intent textIntent = new Intent(getApplication(), TextActivity.class);
				textIntent.putExtra("location",textInput.getText().toString());
				startActivity(textIntent);
				finish();

			}
		}
		
	}
	class CancelClickListener implements View.OnClickListener
	{

		@Override
		public void onClick(View v) 
		{
			// Finishes without passing any text on.
			clickSound.start();
			finish();
			
		}

	
		
	}

}
