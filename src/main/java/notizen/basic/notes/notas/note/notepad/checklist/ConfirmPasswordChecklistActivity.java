/*
 * Guards a locked checklist note behind its stored password or a fingerprint scan before opening
 * it. onCreate sets the layout, applies the theme, loads the note by the "noteId" extra in
 * initViews, then wires the input listeners in setListeners, which read note and passwordInput and
 * so must come after. Typed text, the Enter key, the confirm button and a fingerprint success all
 * end in openChecklist, each behind the shared ClickGuard. Back and IME back leave through
 * exitToLeft.
 */
package notizen.basic.notes.notas.note.notepad.checklist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.notes.data.NoteDao;

import auth.library.fingerprint.scanner.core.AuthListener;
import auth.library.fingerprint.scanner.core.FailureReason;
import auth.library.fingerprint.scanner.core.FingerprintAuth;
import notizen.basic.notes.notas.note.notepad.R;
import notizen.basic.notes.notas.note.notepad.ui.MyEditTextView;
import notizen.basic.notes.notas.note.notepad.ui.MyTextView;
import notizen.basic.notes.notas.note.notepad.util.ClickGuard;
import notizen.basic.notes.notas.note.notepad.util.StatusBarHelper;
import notizen.basic.notes.notas.note.notepad.util.ThemeHelper;

import model.Note;

public class ConfirmPasswordChecklistActivity extends AppCompatActivity {

    private MyEditTextView passwordInput;
    private MyTextView fingerprintFailure;
    /**
     * The locked note loaded in initViews: its password is compared with the input and its id is
     * passed on to ChecklistActivity.
     */
    private Note note;
    /**
     * Shared by all four paths to openChecklist; each path returns without opening when isAllowed
     * is false.
     */
    private ClickGuard clickGuard;

    /**
     * Finishes with no enter animation and activity_left_to_right on the outgoing screen.
     */
    private void exitToLeft() {
        finish();
        overridePendingTransition(0, R.anim.activity_left_to_right);
    }

    /**
     * Exact string comparison of the stored password with the field. On a mismatch the field is
     * cleared and a toast is shown, and that clear fires onTextChanged again with an empty
     * sequence.
     */
    private void checkPassword() {
        if (note.getPassword().equals(this.passwordInput.getText().toString())) {
            if (!this.clickGuard.isAllowed()) {
                return;
            }
            openChecklist();
            return;
        }
        this.passwordInput.setText("");
        Toast.makeText(this, getString(R.string.notMatchPassword), Toast.LENGTH_SHORT).show();
    }

    private void initViews() {
        // getIntExtra returns 0 when the extra is missing, so 0 counts as no note, as does an id
        // NoteDao cannot find; both finish at once with no animation and leave note, passwordInput
        // and clickGuard unset.
        int noteId = getIntent().getIntExtra("noteId", 0);
        if (noteId == 0 || (this.note = new NoteDao(this).getNote(noteId)) == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        this.clickGuard = new ClickGuard();
        MyTextView txtFingerPrintCheck = findViewById(R.id.txtFingerPrintCheck);
        LinearLayout layoutFingerPrint = findViewById(R.id.layoutFingerPrint);
        this.passwordInput = findViewById(R.id.editPassword);
        this.fingerprintFailure = findViewById(R.id.txtFingerPrintFailure);

        this.passwordInput.requestFocus();
        FingerprintAuth.initialize(this);
        // Three outcomes: hardware with a registered fingerprint shows On and starts a scan,
        // hardware without one shows Off and starts none, and no hardware hides the whole
        // fingerprint row.
        if (FingerprintAuth.isHardwarePresent()) {
            if (FingerprintAuth.hasFingerprintRegistered()) {
                txtFingerPrintCheck.setText("On");
                FingerprintAuth.authenticate(new AuthListener() {
                    @Override
                    public void onResult(FailureReason reason, boolean fatal, CharSequence charSequence, int moduleTag, int errorCode) {
                        // Each non-success report replaces the failure text with the message the
                        // library passes in.
                        fingerprintFailure.setText(charSequence);
                    }

                    @Override
                    public void onSuccess(int moduleTag) {
                        if (!clickGuard.isAllowed()) {
                            return;
                        }
                        openChecklist();
                    }
                });
                return;
            }
            txtFingerPrintCheck.setText("Off");
            return;
        }
        layoutFingerPrint.setVisibility(View.GONE);
    }

    private void setListeners() {
        // initViews finished the activity without binding the views
        if (passwordInput == null) {
            return;
        }

        passwordInput.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of Enter checks the password, so one press checks once;
                // returning false for other keys leaves them to the field.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    checkPassword();
                    return true;
                }
                return false;
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // a matching password opens at once; a 4-character entry is always checked
                if (charSequence.length() != 4) {
                    if (passwordInput.getText().toString().equals(note.getPassword())) {
                        if (!clickGuard.isAllowed()) {
                            return;
                        }
                        openChecklist();
                    }
                } else if (charSequence.length() == 4) {
                    // Example: with stored "1234", typing "1235" reaches length 4 and
                    // checkPassword, which clears the field and shows the toast; with stored "12",
                    // the branch above opens the checklist at the second character.
                    checkPassword();
                }
            }
        });

        // Back pressed while the keyboard is up arrives through MyEditTextView's ImeBackListener
        // and leaves the same way as onBackPressed.
        passwordInput.setEventListener(new MyEditTextView.ImeBackListener() {
            @Override
            public void onImeBack() {
                exitToLeft();
            }
        });
    }

    private void applyTheme() {
        // Theme mode 1 swaps the background, the fingerprint image and the text colors for the
        // gray set; any other mode keeps the layout's own colors.
        if (ThemeHelper.getThemeMode(this) == 1) {
            StatusBarHelper.setStatusBarColor(this, "#262626");
            findViewById(R.id.layout).setBackgroundColor(Color.parseColor("#262626"));
            ((ImageView) findViewById(R.id.imgFingerPrint)).setImageResource(R.drawable.img_fingerprint_gray);
            ((MyTextView) findViewById(R.id.txtFingerPrintCheck)).setTextColor(Color.parseColor("#BFBFBF"));
            ((MyTextView) findViewById(R.id.txtPassword)).setTextColor(Color.parseColor("#BFBFBF"));
            ((MyEditTextView) findViewById(R.id.editPassword)).setTextColor(Color.parseColor("#BFBFBF"));
            ((MyEditTextView) findViewById(R.id.editPassword)).setHintTextColor(Color.parseColor("#BFBFBF"));
            ((MyTextView) findViewById(R.id.txtConfirm)).setTextColor(Color.parseColor("#BFBFBF"));
        }
    }

    private void openChecklist() {
        // Passes the note id to ChecklistActivity and finishes this screen, so going back from the
        // checklist skips the password prompt.
        Intent intent = new Intent(this, ChecklistActivity.class);
        intent.putExtra("noteId", note.getId());
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.btnConfirm) {
            checkPassword();
        }
    }

    @Override 
    public void onBackPressed() {
        exitToLeft();
    }

    @Override 
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_password_confirm);

        // applyTheme runs before initViews, so the theme is set even when initViews finishes early
        // for a missing note.
        applyTheme();
        initViews();

        setListeners();
    }

    @Override
    protected void onDestroy() {
        // The fingerprint scan started in initViews ends with the screen.
        FingerprintAuth.cancelAuthentication();
        super.onDestroy();
    }
}
