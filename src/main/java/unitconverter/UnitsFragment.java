/*
 * Shows the grid of unit categories and a language picker, and hands a tapped category to the host
 * MainMenu activity. onCreateView loads names and icons into static arrays that UnitGridAdapter
 * also reads, then wires up the grid and the picker. The navigating flag guards against repeated
 * taps. Choosing a language saves its code, updates the locale state shared with MainMenu and
 * LanguageHelper, reconfigures resources and swaps in a new instance of this fragment so every
 * view is rebuilt in that language.
 */
package unitconverter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norletia.birimcevirici.birimCevirici.MainMenu;
import com.norletia.mucpro.R;

import localization.LanguageHelper;
import localization.UnitGridAdapter;

import java.util.Locale;

public class UnitsFragment extends Fragment {
    private static int[] unitIconIds;
    public static String[] unitNames;
    private Context context;
    private String[] languageCodes;
    private String[] languageNames;
    private boolean navigating;
    private SharedPreferences preferences;

    /**
     * Fills the static unitNames and unitIconIds from resources; the two arrays are matched by
     * index, and an icon entry that is not a resource yields id 0. The TypedArray is recycled once
     * its ids are copied, because it must not be used after recycle.
     */
    private void loadUnitData() {
        unitNames = getResources().getStringArray(R.array.birimler);
        TypedArray iconArray = getResources().obtainTypedArray(R.array.birimler_simge);
        int length = iconArray.length();
        int[] resIds = new int[length];
        for (int i = 0; i < length; i++) {
            resIds[i] = iconArray.getResourceId(i, 0);
        }
        iconArray.recycle();
        unitIconIds = resIds;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the tap guard set in the grid listener, so the grid responds again when the user
        // comes back to this fragment.
        this.navigating = false;
    }

    /**
     * Saves the code under dil_kod first, then sets MainMenu.locale and
     * LanguageHelper.languageCode so later screens use the same language. Locale lowercases the
     * language part, so EN and en select the same locale.
     */
    private void changeLanguage(String languagecode, int i) {
        SharedPreferences.Editor edit = this.preferences.edit();
        edit.putString("dil_kod", languagecode);
        edit.apply();
        Locale locale = new Locale(languagecode);
        MainMenu.locale = locale;
        LanguageHelper.languageCode = languagecode;
        Locale.setDefault(locale);
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        config.setLocale(MainMenu.locale);
        // On API N and later the base context's resources are updated instead of this fragment's
        // own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources = requireActivity().getBaseContext().getResources();
        }
        resources.updateConfiguration(config, dm);
        // Replacing this fragment with a new instance runs onCreateView again, which reloads the
        // names and icons under the new configuration.
        MainMenu.fragmentManager.beginTransaction().replace(R.id.container, new UnitsFragment()).commit();
        this.languageNames = getResources().getStringArray(R.array.diller);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getContext();
        View rootView = requireActivity().getLayoutInflater().inflate(R.layout.birim_cevir, container, false);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        RelativeLayout dilsecRl = rootView.findViewById(R.id.dilsecRl);
        dilsecRl.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View anchor) {
                PopupMenu popupMenu = new PopupMenu(UnitsFragment.this.context, anchor);
                UnitsFragment.this.languageNames = getResources().getStringArray(R.array.diller);
                for (String dil : UnitsFragment.this.languageNames) {
                    popupMenu.getMenu().add(dil);
                }
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override // android.widget.PopupMenu.OnMenuItemClickListener
                    public boolean onMenuItemClick(MenuItem item) {
                        // Titles are compared as text with languageNames, so a duplicate name
                        // would call changeLanguage once per match.
                        for (int i = 0; i < UnitsFragment.this.languageNames.length; i++) {
                            if (item.getTitle().toString().equals(UnitsFragment.this.languageNames[i])) {
                                UnitsFragment.this.changeLanguage(UnitsFragment.this.languageCodes[i], i);
                            }
                        }
                        return true;
                    }
                });
            }
        });
        this.languageNames = getResources().getStringArray(R.array.diller);
        // Index i here must match index i of the diller array, because menu choices are mapped to
        // codes by position. Codes are passed on in the case written here.
        this.languageCodes = new String[]{"EN", "DE", "FR", "es", "IT", "pt", "RU", "TR"};
        loadUnitData();
        // The context is cast to AppCompatActivity, so this fragment can only be hosted by one.
        // loadUnitData must have run before the adapter reads unitNames.
        final UnitGridAdapter adapter = new UnitGridAdapter((AppCompatActivity) this.context, unitNames, unitIconIds);
        GridView gridView = rootView.findViewById(R.id.gridView1);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override // android.widget.AdapterView.OnItemClickListener
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String selectedUnit = adapter.getItem(position);
                // The flag is set before opening, so a second tap while the converter opens is
                // ignored. onResume clears it.
                if (!UnitsFragment.this.navigating) {
                    UnitsFragment.this.navigating = true;
                    ((MainMenu) UnitsFragment.this.requireActivity()).openConverter(position, selectedUnit);
                }
            }
        });
        return rootView;
    }
}
