/*
 * Drives the account screens end to end against the stub server. A user is registered through
 * AppTestBase, then the tests edit the profile, change the password and log in, checking the
 * toasts and whether each activity finished. A screen that finishes marks success, and a screen
 * that stays open with a toast marks a refusal. The last test points the base URL at a path the
 * server lacks, so every save fails.
 */
package com.zalrano.jeetotaka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.PreferenceManager;

import com.zalrano.jeetotaka.helpers.JeetotakaApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    @Test
    public void profileIsEditedAndReadBack() {
        // register leaves the user on home with the name typed at registration, and the profile
        // screen then reads that name back.
        register("9400000001", "pw");
        ProfileActivity profile = launch(ProfileActivity.class);
        // The profile loads from the server behind loadingDialog, and the fields are filled only
        // once it hides.
        waitFor(() -> !profile.loadingDialog.isShowing());
        assertEquals("Asha", profile.nameInput.getText().toString());
        assertEquals("9400000001", profile.numberInput.getText().toString());
        // Registration sends no email, so the field starts empty.
        assertEquals("", profile.emailInput.getText().toString());
        type(profile, R.id.editTextName, "Asha Rao");
        type(profile, R.id.editTextEmail, "asha@example.com");
        click(profile, R.id.btn_update);
        // A successful update finishes the screen, and the second launch below reads the values
        // back from the server rather than from the first activity.
        waitFor(profile::isFinishing);

        ProfileActivity again = launch(ProfileActivity.class);
        waitFor(() -> !again.loadingDialog.isShowing());
        assertEquals("Asha Rao", again.nameInput.getText().toString());
        assertEquals("asha@example.com", again.emailInput.getText().toString());
    }

    /**
     * Fills the three password fields and submits without waiting, so each caller chooses what to
     * wait for: finishing on success, or progressDialog hiding on a refusal.
     */
    public static ChangePwdActivity change(String old, String fresh, String confirm) {
        ChangePwdActivity screen = launch(ChangePwdActivity.class);
        type(screen, R.id.editTextOldPassword, old);
        type(screen, R.id.editTextPassword, fresh);
        type(screen, R.id.editTextConfPassword, confirm);
        click(screen, R.id.btn_login);
        return screen;
    }

    /**
     * Waits only for loadingDialog to hide, not for the screen to finish, so a refused login can
     * be checked as well as an accepted one.
     */
    public LoginActivity login(String mobile, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.editTextMobile, mobile);
        type(login, R.id.editTextPassword, password);
        click(login, R.id.btn_login);
        waitFor(() -> !login.loadingDialog.isShowing());
        return login;
    }

    @Test
    public void aChangedPasswordIsTheOneLoginTakes() {
        register("9400000002", "old");
        ChangePwdActivity screen = change("old", "new", "new");
        waitFor(screen::isFinishing);
        assertEquals("Password changed Successfully", ShadowToast.getTextOfLatestToast());
        // The old password must now fail: the login screen stays open and shows the refusal toast.
        assertFalse(login("9400000002", "old").isFinishing());
        assertEquals("Invalid mobile or password !!", ShadowToast.getTextOfLatestToast());
        login("9400000002", "new");
        assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessage() {
        register("9400000003", "old");
        ChangePwdActivity screen = change("nope", "new", "new");
        waitFor(() -> !screen.progressDialog.isShowing());
        assertEquals("Old password is wrong", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void mismatchedConfirmationSendsNothing() {
        // No user is registered here because the mismatch is caught before any request is made, so
        // progressDialog is never created and stays null.
        ChangePwdActivity screen = change("old", "new", "other");
        assertEquals("confirm password does not match", ShadowToast.getTextOfLatestToast());
        assertEquals(null, screen.progressDialog);
    }

    @Test
    public void savesThatTheServerRefusesEndTheWaitWithARetryToast() {
        register("9400000005", "pw");
        ProfileActivity profile = launch(ProfileActivity.class);
        BankAccountActivity bank = launch(BankAccountActivity.class);
        // Both screens must finish loading their data first, or their loading replies would also
        // meet the broken URL set below.
        waitFor(() -> !profile.loadingDialog.isShowing() && !bank.progressDialog.isShowing());
        // From here on every request meets a path that the server doesn't have (HTTP 404).
        PreferenceManager.getDefaultSharedPreferences(profile).edit().putString("base_url", baseUrl + "gone/").commit();
        // Clearing the cached client keeps the next request from reusing the one built for the old
        // address.
        JeetotakaApp.retrofit = null;
        // Counts the toasts shown so far, so the check below can prove that each of the four saves
        // adds exactly one.
        int toasts = ShadowToast.shownToastCount();

        click(profile, R.id.btn_update);
        waitFor(() -> !profile.loadingDialog.isShowing());
        click(bank, R.id.btn_update);
        waitFor(() -> !bank.progressDialog.isShowing());
        ChangePwdActivity password = change("pw", "new", "new");
        waitFor(() -> !password.progressDialog.isShowing());
        RegisterActivity register = launch(RegisterActivity.class);
        type(register, R.id.editTextName, "Asha");
        type(register, R.id.editTextMobile, "9400000006");
        type(register, R.id.editTextPassword, "pw");
        type(register, R.id.editTextConfPassword, "pw");
        click(register, R.id.btn_register);
        waitFor(() -> !register.progressDialog.isShowing());
        // Four saves (profile, bank, password and registration) give four toasts, the last being
        // the retry message, and no screen finishes.
        assertEquals(toasts + 4, ShadowToast.shownToastCount());
        assertEquals("Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(profile.isFinishing() || bank.isFinishing() || password.isFinishing() || register.isFinishing());
    }
}
