/*
 * Converts a typed value from one unit to every unit of a single category and lists the results.
 * MainMenu sets the static category and title before starting this screen. onCreate loads that
 * category's unit names from resources and wires the input, the unit list and the buttons. Each
 * keystroke, unit tap, decimals choice or format choice calls convert, which fills results and
 * then calls updateList to rebuild the result list through UnitAdapter. The format code in
 * formatView and the decimals label in decimalsView are shared state that convert reads on every
 * pass, and the copy and read menus work from the strings in results.
 */
package com.norletia.birimcevirici.birimCevirici;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norletia.mucpro.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class BC_icerik extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index of the open category, set by MainMenu.openConverter before this activity starts. It
     * picks the resource arrays, the entry of unitCounts and the factor table, and the value 2
     * selects the offset-and-scale branch of convert.
     */
    public static int category;
    /**
     * Heading text, assigned by MainMenu right after startActivity returns and so before this
     * onCreate runs.
     */
    public static String title = "";
    /**
     * Localized menu texts for 2, 4 and 6 decimals. Code compares decimalsView's text against
     * them, so the label shown there is itself the decimals setting.
     */
    public String decimals2Label;
    public String decimals4Label;
    public String decimals6Label;
    /**
     * Menu texts for the three formats; formatt turns a chosen label into the code F1, F2 or F3
     * kept in formatView.
     */
    public String formatF1Label;
    public String formatF2Label;
    public String formatF3Label;
    public TextView titleView;
    public TextView decimalsView;
    public TextView formatView;
    public EditText valueInput;
    public ListView unitList;
    public ListView resultList;
    private TextToSpeech tts;
    /**
     * Full and short unit names loaded in onCreate. Each array needs at least unitCounts[category]
     * entries, because updateList and the menus index both that far.
     */
    public String[] unitNames;
    public String[] unitShortNames;
    /**
     * Formatted result per unit index, shared by convert, updateList, the copy and read menus and
     * temizle_bc. Entries start null, and the 20 slots cover the largest count in unitCounts.
     */
    public String[] results = new String[20];
    public int fromIndex = 0;
    /**
     * Position of the source unit tapped in unitList; it starts at 0, so the first unit is the
     * source until another is tapped.
     */
    public int selectedIndex = 0;
    /**
     * Number of units for each category index, 26 entries for indices 0 to 25; convert, updateList
     * and the menus loop this many times.
     */
    public int[] unitCounts = {5, 10, 8, 11, 6, 5, 10, 10, 10, 12, 15, 14, 20, 15, 7, 8, 7, 12, 4, 5, 12, 6, 14, 6, 14, 3};
    /**
     * Formatter for F1, built with the device locale's symbols and no grouping; ondalik and
     * formatt replace it with 2, 4 or 6 fixed decimals.
     */
    private DecimalFormat displayFormat;
    /**
     * Pattern applied under F2 and F3; only the F2 paths change its decimals, while F3 overrides
     * them with fraction-digit limits.
     */
    public String pattern = "#,##0.00";

    @Override // android.app.Activity
    public void onBackPressed() {
        // Back only closes this screen, which leaves MainMenu, the activity that started it,
        // showing again.
        finish();
    }

    @Override // android.app.Activity
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_icerik);

        this.titleView = findViewById(R.id.baslik);
        this.formatView = findViewById(R.id.format);
        this.valueInput = findViewById(R.id.bc_deger);

        // Looks up arrays named "bcb" plus the category and, for short names,
        // "bcb<category>_<category>"; for category 7 that is bcb7 and bcb7_7. getIdentifier
        // returns 0 for a missing name, and getStringArray then throws
        // Resources.NotFoundException.
        int unitArray = getResources().getIdentifier("bcb" + category, "array", getPackageName());
        int shortArray = getResources().getIdentifier("bcb" + category + "_" + category, "array", getPackageName());
        this.unitNames = getResources().getStringArray(unitArray);
        this.unitShortNames = getResources().getStringArray(shortArray);

        this.decimals2Label = getString(R.string.ondalik_2);
        this.decimals4Label = getString(R.string.ondalik_3);
        this.decimals6Label = getString(R.string.ondalik_4);
        this.formatF1Label = getString(R.string.bc_f1);
        this.formatF2Label = getString(R.string.bc_f2);
        this.formatF3Label = getString(R.string.bc_f3);

        this.decimalsView = findViewById(R.id.ondalik);
        // Starts at four decimals, which ondalik and formatt replace when F1 is active and another
        // decimals label is chosen.
        this.displayFormat = new DecimalFormat("0.0000");

        this.unitList = findViewById(R.id.liste_bc);
        this.resultList = findViewById(R.id.liste_bc1);

        // Runs before any conversion, so each unit of the category is listed with its result still
        // unset.
        updateList();
        this.unitList.setSelector(R.drawable.selector_blue);
        // The source list shows full names in plain bc_list rows, while resultList uses
        // UnitAdapter; in both lists a row's position equals its unit index.
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(this, R.layout.bc_list, R.id.list_content, this.unitNames);
        this.unitList.setAdapter(listAdapter);
        // Single choice, so the tapped source unit stays highlighted.
        this.unitList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A tap makes that unit the source and reconverts the current input at once.
        this.unitList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BC_icerik.this.selectedIndex = position;
                BC_icerik.this.convert();
            }
        });
        this.titleView.setText(title);
        findViewById(R.id.back).setOnClickListener(this);

        // The keyboard offers a Done action, but conversion does not wait for it, since
        // onTextChanged reconverts after every edit.
        this.valueInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        this.valueInput.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BC_icerik.this.convert();
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Converts the typed value from the selected unit to every unit of the category, stores the
     * formatted strings in results and refreshes the list. Empty input, or a lone separator or
     * sign, or a sign followed by a separator, is skipped and earlier results stay. Any other text
     * goes to Double.parseDouble, which throws if it is not a number. Commas are read as decimal
     * points.
     */
    public void convert() {
        if (this.valueInput.getText().toString().length() > 0 && !this.valueInput.getText().toString().equals(".") && !this.valueInput.getText().toString().equals(",") && !this.valueInput.getText().toString().equals("-") && !this.valueInput.getText().toString().equals("-.") && !this.valueInput.getText().toString().equals("-,") && !this.valueInput.getText().toString().equals("+") && !this.valueInput.getText().toString().equals("+.") && !this.valueInput.getText().toString().equals("+,")) {
            // One pass per unit of the category, each computing result and, depending on the
            // format code, writing results[i]; the input is parsed again on every pass.
            for (int i = 0; i < this.unitCounts[category]; i++) {
                ConversionFactors.initTables();
                double result = 0.0d;
                if (category != 2) {
                    double[] table = ConversionFactors.conversionTables[category];
                    // Divides the target entry by the source entry and multiplies by the input:
                    // with table[selectedIndex] of 1 and table[i] of 100, an input of 2.5 gives
                    // 250.
                    result = table[i] / table[this.selectedIndex] * Double.parseDouble(this.valueInput.getText().toString().replace(",", "."));
                } else {
                    // This category is not a pure ratio. Every unit is an offset plus a multiple
                    // of a shared value C, so the input is first turned into C and then turned
                    // back into each unit. unitCounts[2] is 8, so i and selectedIndex stay within
                    // the eight cases.
                    double input = Double.parseDouble(this.valueInput.getText().toString().replace(",", "."));
                    double C = 0.0d;
                    // Each case solves input = offset + C * scale for the source unit; the
                    // negative scale in case 5 means that unit falls as C rises.
                    switch (this.selectedIndex) {
                        case 0:
                            C = (input - 273.15d) / 99.9838d;
                            break;
                        case 1:
                            C = (input - 0.0d) / 99.9839d;
                            break;
                        case 2:
                            C = (input - 32.0d) / 179.97102d;
                            break;
                        case 3:
                            C = (input - 491.67d) / 179.97102d;
                            break;
                        case 4:
                            C = (input - 0.0d) / 33.0d;
                            break;
                        case 5:
                            C = (input - 150.0d) / -150.0d;
                            break;
                        case 6:
                            C = (input - 0.0d) / 80.0d;
                            break;
                        case 7:
                            C = (input - 7.5d) / 52.5d;
                            break;
                    }
                    // C2 is C on index 1's scale, and each target case divides it back before
                    // applying its own offset and scale. From index 2 with input 212, C is 180 /
                    // 179.97102, about 1.000161, so index 1 gets about 100.0 and index 0 about
                    // 373.15.
                    double C2 = C * 99.9839d;
                    switch (i) {
                        case 0:
                            result = 273.15d + (C2 / 99.9839d * 99.9838d);
                            break;
                        case 1:
                            result = C2;
                            break;
                        case 2:
                            result = 32.0d + (C2 / 99.9839d * 179.97102d);
                            break;
                        case 3:
                            result = 491.67d + (C2 / 99.9839d * 179.97102d);
                            break;
                        case 4:
                            result = (C2 / 99.9839d) * 33.0d;
                            break;
                        case 5:
                            result = 150.0d + ((C2 / 99.9839d) * -150.0d);
                            break;
                        case 6:
                            result = (C2 / 99.9839d) * 80.0d;
                            break;
                        case 7:
                            result = 7.5d + ((C2 / 99.9839d) * 52.5d);
                            break;
                    }
                }
                // F2 uses German symbols, so 1234.5 under #,##0.00 gives 1.234,50; its decimals
                // come from pattern alone.
                if (this.formatView.getText().toString().equals("F2")) {
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.GERMAN);
                    formatter.applyPattern(this.pattern);
                    this.results[i] = formatter.format(result);
                }
                // F1 keeps the fixed decimals of displayFormat, so 1234.5 gives 1234.5000 with
                // four decimals; the separator follows the device locale.
                if (this.formatView.getText().toString().equals("F1")) {
                    this.results[i] = this.displayFormat.format(result);
                }
                // F3 uses US symbols, so 1234.5 gives 1,234.50. The decimals label sets the
                // minimum and maximum fraction digits, as the pattern follows it only under F2.
                if (this.formatView.getText().toString().equals("F3")) {
                    DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                    formatter.applyPattern(this.pattern);
                    if (this.decimalsView.getText().toString().equals(this.decimals2Label)) {
                        formatter.setMinimumFractionDigits(2);
                        formatter.setMaximumFractionDigits(2);
                    }
                    if (this.decimalsView.getText().toString().equals(this.decimals4Label)) {
                        formatter.setMinimumFractionDigits(4);
                        formatter.setMaximumFractionDigits(4);
                    }
                    if (this.decimalsView.getText().toString().equals(this.decimals6Label)) {
                        formatter.setMinimumFractionDigits(6);
                        formatter.setMaximumFractionDigits(6);
                    }
                    this.results[i] = formatter.format(result);
                }
            }
        }
        // Runs even when the input was skipped, so the list is redrawn from whatever results
        // holds.
        updateList();
    }

    /**
     * Builds one ResultItem per unit from the two name arrays and results, and sets a new
     * UnitAdapter on each call instead of updating the old one.
     */
    public void updateList() {
        List<ResultItem> data = new ArrayList<>();
        for (int i = 0; i < this.unitCounts[category]; i++) {
            data.add(new ResultItem(this.unitNames[i], this.unitShortNames[i], this.results[i]));
        }
        UnitAdapter adapter_list = new UnitAdapter(this, R.layout.bc_list1, data);
        this.resultList.setAdapter(adapter_list);
        this.resultList.setDivider(null);
        this.resultList.invalidate();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // tts exists only after readItem has run at least once; stop ends any current speech
        // before shutdown frees the engine.
        if (this.tts != null) {
            this.tts.stop();
            this.tts.shutdown();
            Log.d("", "TTS Destroyed");
        }
        Runtime.getRuntime().gc();
    }

    /**
     * Shows the three decimals labels in a popup anchored at v. The chosen label becomes
     * decimalsView's text, the active format's own setting follows it, and the value is then
     * reconverted.
     */
    public void ondalik(View v) {
        PopupMenu menu = new PopupMenu(this, v);
        menu.getMenu().add(this.decimals2Label);
        menu.getMenu().add(this.decimals4Label);
        menu.getMenu().add(this.decimals6Label);
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override // android.widget.PopupMenu.OnMenuItemClickListener
            public boolean onMenuItemClick(MenuItem item) {
                BC_icerik.this.decimalsView.setText(item.getTitle().toString());
                // Only the active format's setting changes here; the other format reads the label
                // again from decimalsView when formatt switches to it. F3 needs nothing, because
                // convert reads decimalsView on every pass.
                if (BC_icerik.this.formatView.getText().toString().equals("F1")) {
                    for (int i = 0; i < 19; i++) {
                        if (item.getTitle().toString().equals(BC_icerik.this.decimals2Label)) {
                            BC_icerik.this.displayFormat = new DecimalFormat("0.00");
                        }
                        if (item.getTitle().toString().equals(BC_icerik.this.decimals4Label)) {
                            BC_icerik.this.displayFormat = new DecimalFormat("0.0000");
                        }
                        if (item.getTitle().toString().equals(BC_icerik.this.decimals6Label)) {
                            BC_icerik.this.displayFormat = new DecimalFormat("0.000000");
                        }
                    }
                } else if (BC_icerik.this.formatView.getText().toString().equals("F2")) {
                    if (item.getTitle().toString().equals(BC_icerik.this.decimals2Label)) {
                        BC_icerik.this.pattern = "#,##0.00";
                    }
                    if (item.getTitle().toString().equals(BC_icerik.this.decimals4Label)) {
                        BC_icerik.this.pattern = "#,##0.0000";
                    }
                    if (item.getTitle().toString().equals(BC_icerik.this.decimals6Label)) {
                        BC_icerik.this.pattern = "#,##0.000000";
                    }
                }
                BC_icerik.this.convert();
                return true;
            }
        });
    }

    /**
     * Shows the three format labels. The chosen label is put in formatView and then replaced by
     * its code F1, F2 or F3, because convert compares formatView's text against those codes and
     * not against the labels.
     */
    public void formatt(View v) {
        PopupMenu menu = new PopupMenu(this, v);
        menu.getMenu().add(this.formatF1Label);
        menu.getMenu().add(this.formatF2Label);
        menu.getMenu().add(this.formatF3Label);
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override // android.widget.PopupMenu.OnMenuItemClickListener
            public boolean onMenuItemClick(MenuItem item) {
                BC_icerik.this.formatView.setText(item.getTitle().toString());
                // Rebuilds displayFormat from the current decimals label, so decimals chosen while
                // another format was active carry over to F1.
                if (item.getTitle().toString().equals(BC_icerik.this.formatF1Label)) {
                    if (BC_icerik.this.decimalsView.getText().toString().equals(BC_icerik.this.decimals2Label)) {
                        BC_icerik.this.displayFormat = new DecimalFormat("0.00");
                    }
                    if (BC_icerik.this.decimalsView.getText().toString().equals(BC_icerik.this.decimals4Label)) {
                        BC_icerik.this.displayFormat = new DecimalFormat("0.0000");
                    }
                    if (BC_icerik.this.decimalsView.getText().toString().equals(BC_icerik.this.decimals6Label)) {
                        BC_icerik.this.displayFormat = new DecimalFormat("0.000000");
                    }
                    BC_icerik.this.formatView.setText("F1");
                    BC_icerik.this.convert();
                }
                // Likewise for F2: pattern is reset from the decimals label before reconverting,
                // so the 4-decimals label gives #,##0.0000.
                if (item.getTitle().toString().equals(BC_icerik.this.formatF2Label)) {
                    if (BC_icerik.this.decimalsView.getText().toString().equals(BC_icerik.this.decimals2Label)) {
                        BC_icerik.this.pattern = "#,##0.00";
                    }
                    if (BC_icerik.this.decimalsView.getText().toString().equals(BC_icerik.this.decimals4Label)) {
                        BC_icerik.this.pattern = "#,##0.0000";
                    }
                    if (BC_icerik.this.decimalsView.getText().toString().equals(BC_icerik.this.decimals6Label)) {
                        BC_icerik.this.pattern = "#,##0.000000";
                    }
                    BC_icerik.this.formatView.setText("F2");
                    BC_icerik.this.convert();
                }
                // F3 needs no setup, since convert derives its fraction digits from decimalsView.
                if (item.getTitle().toString().equals(BC_icerik.this.formatF3Label)) {
                    BC_icerik.this.formatView.setText("F3");
                    BC_icerik.this.convert();
                    return true;
                }
                return true;
            }
        });
    }

    /**
     * Blanks the category's results and the input. Clearing the input fires onTextChanged, whose
     * convert skips the empty text, and updateList then shows the blank results.
     */
    public void temizle_bc(View c) {
        for (int i = 0; i < this.unitCounts[category]; i++) {
            this.results[i] = "";
        }
        this.valueInput.setText("");
        updateList();
    }

    /**
     * Lists every unit as short name, colon and result in a popup. An empty or null results[0]
     * means nothing has been converted yet: a toast is shown and the popup opens with no entries.
     */
    public void kopyala_bc(View c) {
        PopupMenu menu = new PopupMenu(this, c);
        Menu sub = menu.getMenu();
        if (Objects.equals(this.results[0], "") || Objects.equals(this.results[0], null)) {
            Toast.makeText(getApplicationContext(), getString(R.string.once_cevrim), Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < this.unitCounts[category]; i++) {
                sub.add(this.unitShortNames[i] + " : " + this.results[i]);
            }
        }
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override // android.widget.PopupMenu.OnMenuItemClickListener
            public boolean onMenuItemClick(MenuItem item) {
                ClipboardManager clipboard = (ClipboardManager) BC_icerik.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Filters the title through the character class; the text left over is what the
                // toast shows.
                String digits = item.getTitle().toString().replaceAll("[^0-9[-+],.]", "");
                // Every format ends in its decimal separator and digits, so the last comma or dot
                // is the decimal point and the others group. The clipboard gets the number without
                // grouping and with a dot, while the toast shows the text before that.
                int point = Math.max(digits.lastIndexOf(','), digits.lastIndexOf('.'));
                // With the F2 text 1.234,50 the last separator is at index 5, so the clip is 1234
                // plus a dot plus 50, giving 1234.50; text with no separator is copied unchanged.
                ClipData clip = ClipData.newPlainText("", point < 0 ? digits : digits.substring(0, point).replaceAll("[,.]", "") + "." + digits.substring(point + 1));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(BC_icerik.this.getApplicationContext(), BC_icerik.this.getString(R.string.panoya_kop) + digits, Toast.LENGTH_LONG).show();
                return true;
            }
        });
    }

    /**
     * Builds the same popup as kopyala_bc, but a chosen entry is spoken through readItem instead
     * of being copied.
     */
    public void read_bc(View c) {
        PopupMenu menu = new PopupMenu(this, c);
        Menu sub = menu.getMenu();
        if (Objects.equals(this.results[0], "") || Objects.equals(this.results[0], null)) {
            Toast.makeText(getApplicationContext(), getString(R.string.once_cevrim), Toast.LENGTH_SHORT).show();
        } else {
            for (int i = 0; i < this.unitCounts[category]; i++) {
                sub.add(this.unitShortNames[i] + " : " + this.results[i]);
            }
        }
        menu.show();
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override // android.widget.PopupMenu.OnMenuItemClickListener
            public final boolean onMenuItemClick(MenuItem menuItem) {
                return readItem(menuItem);
            }
        });
    }

    // Speaks the numeric part of the chosen menu entry.
    private boolean readItem(MenuItem item) {
        String digits = item.getTitle().toString().replaceAll("[^0-9[-+],.]", "");
        // A new engine is created per selection, and speech starts in the init callback only on
        // success. The previous selection's engine is shut down first, and the latest one in
        // onDestroy.
        if (this.tts != null) {
            this.tts.shutdown();
        }
        // The callback reads the tts field, which by then holds this new engine, and sets the
        // language from the static MainMenu.locale.
        this.tts = new TextToSpeech(this, status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts.setLanguage(MainMenu.locale);
                tts.speak(digits, TextToSpeech.QUEUE_ADD, null);
            }
        });
        return true;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Only the back view is registered with this listener, in onCreate.
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
