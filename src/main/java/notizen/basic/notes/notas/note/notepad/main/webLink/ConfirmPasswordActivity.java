/*
 * Asks for a note's password before opening that note, by typed text or by fingerprint. onCreate
 * must run applyLayout, then setupViews, then setupListeners: the views exist only after
 * setContentView, and the listeners need the bound input field and the loaded note. setupViews
 * reads the note id from the intent, loads the note through NoteDao and starts a fingerprint scan
 * when a finger is enrolled. A match from any path passes through clickGuard and then openNote.
 * openNote starts NoteActivity with the note id and search text and finishes this screen.
 */
package notizen.basic.notes.notas.note.notepad.main.webLink;

import model.Note;

import app.notes.data.NoteDao;

import util.ThemeSettings;

import auth.library.fingerprint.scanner.core.AuthListener;
import auth.library.fingerprint.scanner.core.FailureReason;
import auth.library.fingerprint.scanner.core.FingerprintAuth;

import base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.main.MainActivity;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;
import notizen.basic.notes.notas.note.notepad.ui.MyEditTextView;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;

public class ConfirmPasswordActivity extends BaseActivity {
    /**
     * Loaded in setupViews. It stays null when the screen closes early because the id or the note
     * is missing.
     */
    private Note note;
    private MyEditTextView passwordInput;
    private MyTextView passwordPreview;
    /**
     * Stays null unless the intent carries a "search" extra. It is forwarded to NoteActivity
     * either way.
     */
    private String searchText;
    private ClickGuard clickGuard;

    @Override
    protected boolean isLockRequired() {
        return false;
    }

    private void closeScreen() {
        finish();
        overridePendingTransition(0, 2130771984);
    }

    /**
     * A wrong entry clears the field and shows a toast. A right entry opens the note only while
     * clickGuard allows it; otherwise nothing happens.
     */
    private void checkPassword() {
        // String.equals makes this an exact, case-sensitive match on the full entered text.
        if (!this.note.getPassword().equals(this.passwordInput.getText().toString())) {
            this.passwordInput.setText("");
            Toast.makeText(this, getString(R.string.notMatchPassword), Toast.LENGTH_SHORT).show();
        } else {
            if (!this.clickGuard.isAllowed()) {
                return;
            }
            openNote();
        }
    }

    private void setupViews() {
        int noteId = getIntent().getIntExtra("noteId", 0);
        // A missing extra reads as 0, and the screen closes at once with no animation.
        if (noteId == 0) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // A stored id with no matching note closes the screen the same way.
        this.note = new NoteDao(this).getNote(noteId);
        if (this.note == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        if (getIntent().getStringExtra("search") != null) {
            this.searchText = getIntent().getStringExtra("search");
        }
        // Created before the fingerprint callback and the listeners, which both call isAllowed on
        // it.
        this.clickGuard = new ClickGuard();
        MyTextView fingerprintStatus = findViewById(R.id.fingerprintStatus);
        LinearLayout fingerprintLayout = findViewById(R.id.layoutFingerprint);
        this.passwordInput = findViewById(R.id.passwordInput);
        this.passwordPreview = findViewById(R.id.passwordPreview);
        this.passwordInput.requestFocus();
        // The fingerprint row is hidden only when no hardware is present. Otherwise the status reads
        // On or Off by whether a finger is enrolled, and only On registers the callback.
        FingerprintAuth.initialize(this);
        if (FingerprintAuth.isHardwarePresent()) {
            if (FingerprintAuth.hasFingerprintRegistered()) {
                fingerprintStatus.setText("On");
                FingerprintAuth.authenticate(new AuthListener() {
                    @Override
                    public void onResult(FailureReason reason, boolean fatal, CharSequence message, int tag, int code) {
                        // Each non-success report from the scanner is shown as its message text in
                        // passwordPreview.
                        passwordPreview.setText(message);
                    }

                    @Override
                    public void onSuccess(int tag) {
                        // A successful fingerprint callback still needs clickGuard to allow it
                        // before the note opens.
                        if (!clickGuard.isAllowed()) {
                            return;
                        }
                        openNote();
                    }
                });
                // Returning here keeps the fingerprint row visible when hardware exists.
                return;
            } else {
                fingerprintStatus.setText("Off");
                return;
            }
        }
        fingerprintLayout.setVisibility(View.GONE);
    }

    private void setupListeners() {
        // setupViews closed the screen without binding the views
        if (this.passwordInput == null) {
            return;
        }
        this.passwordInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Acts only on key-up of Enter. Returning false lets every other key reach the
                // field as usual.
                if (keyEvent.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                checkPassword();
                return true;
            }
        });
        this.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any length other than 4 opens the note as soon as the text equals the password.
                // For example, with password "12", typing "1" does nothing and typing "2" opens
                // the note. No error is shown for these lengths.
                if (charSequence.length() != 4) {
                    if (passwordInput.getText().toString().equals(note.getPassword()) && clickGuard.isAllowed()) {
                        openNote();
                        return;
                    }
                    return;
                }
                if (charSequence.length() == 4) {
                    // At exactly four characters a mismatch goes through checkPassword, which
                    // clears the field and shows the toast.
                    checkPassword();
                }
            }
        });
        // The back key pressed while the keyboard is open closes the screen, just like
        // onBackPressed.
        this.passwordInput.setEventListener(new MyEditTextView.ImeBackListener() {
            @Override
            public void onImeBack() {
                closeScreen();
            }
        });
    }

    private void applyLayout() {
        int layoutId;
        StatusBarHelper.initWindow(this);
        // Themed layouts are picked by themeIndex 0 to 9. With themes off, one default layout is
        // used for every index.
        if (ThemeSettings.enabled) {
            switch (MainActivity.themeIndex) {
                case 0:
                    layoutId = R.layout.activity_confirm_password_orange;
                    break;
                case 1:
                    layoutId = R.layout.activity_confirm_password_red;
                    break;
                case 2:
                    layoutId = R.layout.activity_confirm_password_yellow;
                    break;
                case 3:
                    layoutId = R.layout.activity_confirm_password_green1;
                    break;
                case 4:
                    layoutId = R.layout.activity_confirm_password_green2;
                    break;
                case 5:
                    layoutId = R.layout.activity_confirm_password_blue1;
                    break;
                case 6:
                    layoutId = R.layout.activity_confirm_password_blue2;
                    break;
                case 7:
                    layoutId = R.layout.activity_confirm_password_purple1;
                    break;
                case 8:
                    layoutId = R.layout.activity_confirm_password_purple2;
                    break;
                case 9:
                    layoutId = R.layout.activity_confirm_password_brown;
                    break;
                default:
                    layoutId = 0;
                    break;
            }
        } else {
            layoutId = R.layout.activity_confirm_password;
        }
        // An unknown theme index sets no layout
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // The status bar is set to black in every branch, after the layout.
        StatusBarHelper.setStatusBarColor(this, "#000000");
    }

    private void openNote() {
        // The target activity gets the same "noteId" and "search" keys this screen read.
        Intent intent = new Intent(this, NoteActivity.class);
        intent.putExtra("noteId", this.note.getId());
        intent.putExtra("search", this.searchText);
        startActivity(intent);
        // Finishing right after startActivity removes this screen from the back stack, so leaving
        // the note does not return to the password prompt.
        finish();
        overridePendingTransition(0, 0);
    }

    public void btnClick(View view) {
        // btnUnlock checks the password, btnBack and btnClose both close the screen, and other ids
        // are ignored.
        if (view.getId() == R.id.btnUnlock) {
            checkPassword();
        } else if (view.getId() == R.id.btnBack || view.getId() == R.id.btnClose) {
            closeScreen();
        }
    }

    @Override
    public void onBackPressed() {
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The order matters: the layout must be set before setupViews looks up views, and
        // setupViews must bind passwordInput before setupListeners uses it.
        applyLayout();
        setupViews();
        setupListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The fingerprint scan started in setupViews ends with the screen.
        FingerprintAuth.cancelAuthentication();
        super.onDestroy();
    }
}
