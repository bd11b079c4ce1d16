/*
 * Screen that lets the user choose between English and Vietnamese and saves the choice. Tapping a
 * language row marks its circle, records index 0 or 1 and writes a language code to the "location"
 * preference. Update stores that index as the user's language, sets a settings flag, reapplies the
 * locale and recreates the screen. On start, the rows are paired with their circles and the stored
 * language is replayed as a click, so the screen matches storage.
 */
package vn.tellenix.distributionsales.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import vn.tellenix.distributionsales.R;
import vn.tellenix.distributionsales.helps.SharedPreferencesHelper;
import vn.tellenix.distributionsales.model.UserLocal;

public class ChangeLanguageActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.layoutLanguageEnglish)
    ViewGroup layoutLanguageEnglish;
    @BindView(R.id.layoutLanguageVietNamese)
    ViewGroup layoutLanguageVietNamese;
    @BindView(R.id.imgChooseEnglish)
    ImageView imgChooseEnglish;
    @BindView(R.id.imgChooseVietNamese)
    ImageView imgChooseVietNamese;
    @BindView(R.id.tvUpdate)
    TextView btnUpdate;
    UserLocal userLocal;
    /**
     * One entry per language row, built in initLayoutLanguage, pairing the row id with its
     * indicator image.
     */
    ArrayList<LanguageSelected> languageSelecteds;

    @BindViews({R.id.layoutLanguageEnglish, R.id.layoutLanguageVietNamese})
    List<ViewGroup> layoutLanguages;
    @BindViews({R.id.imgChooseEnglish, R.id.imgChooseVietNamese})
    List<ImageView> imgChooses;
    /**
     * 0 for English and 1 for Vietnamese. This matches the "0" and "1" language values that Update
     * writes and setLanguage reads.
     */
    int indexLanguageSelected;
    String nameLanguageSelected;

    /**
     * Language taps only change the display and the "location" preference. The user's language is
     * saved only when Update is tapped.
     */
    @OnClick({R.id.tvUpdate, R.id.layoutButtonBack, R.id.layoutLanguageEnglish, R.id.layoutLanguageVietNamese})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutButtonBack:
                finish();
                break;
            case R.id.layoutLanguageEnglish:
                indexLanguageSelected = 0;
                nameLanguageSelected = "en";
                setClickLayoutLanguage(view);
                SharedPreferencesHelper.writeString(this, "location", "en");
                break;
            case R.id.layoutLanguageVietNamese:
                indexLanguageSelected = 1;
                nameLanguageSelected = "vn";
                setClickLayoutLanguage(view);
                SharedPreferencesHelper.writeString(this, "location", "vi");
                break;
            case R.id.tvUpdate:
                SharedPreferencesHelper.writeBoolean(this, "KEY_SETTINGS", true);
                // Stores the index as text, "0" or "1", the same form setLanguage compares
                // against.
                userLocal.setLanguage(String.valueOf(indexLanguageSelected));
                writeUserLocal(userLocal);
                Toast.makeText(this,getString(R.string.update_successfully),Toast.LENGTH_SHORT).show();
                setLocale();
                // Recreating rebuilds the views so their text loads under the new locale, and
                // onCreate then replays the saved choice.
                recreate();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_language);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, which fills layoutLanguages and imgChooses, and before
        // setLanguage, whose click depends on languageSelecteds.
        initLayoutLanguage();
        userLocal = getUserLocal();
        setLanguage();
    }

    private void initLayoutLanguage() {
        languageSelecteds = new ArrayList<>();
        // Both lists hold English first and Vietnamese second, so index i pairs each row with its
        // own circle.
        for (int i = 0; i < layoutLanguages.size(); i++) {
            ViewGroup viewGroup = layoutLanguages.get(i);
            ImageView imageView = imgChooses.get(i);
            LanguageSelected languageSelected = new LanguageSelected();
            languageSelected.setIdRes(viewGroup.getId());
            languageSelected.setImg(imageView);
            // Vietnamese starts flagged as selected. Only the flag is set here, and the circle
            // image stays as it is until a click updates it.
            if (viewGroup.getId() == R.id.layoutLanguageVietNamese)
                languageSelected.setSelected(true);
            languageSelecteds.add(languageSelected);
        }
    }

    /**
     * The clicked row gets the selected circle and every other row gets the black one, so exactly
     * one entry ends up selected. A view that is not in the list leaves none selected.
     */
    public void setClickLayoutLanguage(View viewClick) {
        for (LanguageSelected languageSelected : languageSelecteds
        ) {
            if (languageSelected.getIdRes() == viewClick.getId()) {
                languageSelected.getImg().setBackgroundResource(R.drawable.ic_circle_selected);
                languageSelected.setSelected(true);
            } else {
                languageSelected.getImg().setBackgroundResource(R.drawable.ic_circle_black);
                languageSelected.setSelected(false);
            }
        }

    }

    /**
     * Pairs a row's view id with its indicator image and a selection flag.
     */
    class LanguageSelected {
        int idRes;
        ImageView img;
        boolean selected = false;

        public LanguageSelected() {
        }

        public int getIdRes() {
            return idRes;
        }

        public void setIdRes(int idRes) {
            this.idRes = idRes;
        }

        public ImageView getImg() {
            return img;
        }

        public void setImg(ImageView img) {
            this.img = img;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is reloaded on every resume, so it uses the current locale after a recreate.
        tvTitle.setText(getString(R.string.change_language));
    }

    private void setLanguage() {
        if (userLocal != null) {

            // Any stored value other than "0" selects Vietnamese. performClick goes through
            // onClick, so it also rewrites the "location" preference.
            if (userLocal.getLanguage().equals("0")) {
                layoutLanguageEnglish.performClick();
                indexLanguageSelected = 0;
            } else {
                layoutLanguageVietNamese.performClick();
                indexLanguageSelected = 1;
            }

        }
    }
}
