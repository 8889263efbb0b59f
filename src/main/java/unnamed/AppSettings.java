/*
 * Copies values from a SettingsStore into public fields that the rest of the program reads. Call
 * loadSettings before using the fields. Until then they hold Java defaults: false, 0 or null.
 * Whether loading succeeds or fails, loadSettings then commits and releases the TransactionManager
 * singleton.
 */
package unnamed;

import java.sql.SQLException;

import ro.prinezo.utils.noarch.Logger;

public class AppSettings {

    public SettingsStore preferences;
    public boolean startDbShell;
    public int frameHeight;
    public int frameWidth;
    public String updateUrl;
    public String currentVersion;
    public String entityName;
    public String companyName;
    public String companyId;
    public boolean allowPasswords;
    public int authCodeLength;
    public int loyaltyCodeLength;

    /**
     * Only stores the reference to the store; no settings are read until loadSettings runs.
     */
    public AppSettings(SettingsStore preferences) {
        this.preferences = preferences;
    }

    public void loadSettings() {
        try {
            this.startDbShell = this.preferences.getBoolean("startDBShell");
            this.preferences.getBoolean("startBkThread");
            this.frameHeight = this.preferences.getInt("frameHeight");
            this.frameWidth = this.preferences.getInt("frameWidth");
            this.preferences.getInt("numberOfStartUps");
            this.preferences.getBoolean("trialModeOn");
            this.currentVersion = this.preferences.getString("currentVersion", null);
            this.preferences.getInt("updateType");
            this.updateUrl = this.preferences.getString("updateURL", null);
            this.preferences.getString("currentYear", null);
            this.preferences.getString("currentMonth", null);
            this.preferences.getBoolean("startBkThread");
            this.preferences.getString("backupLocation", null);
            this.preferences.getString("phone", null);
            this.preferences.getString("address", null);
            this.companyId = this.preferences.getString("cui", null);
            this.entityName = this.preferences.getString("entityName", null);
            this.preferences.getBoolean("ixsanixPromo");
            this.companyName = this.preferences.getString("societate", null);
            this.authCodeLength = this.preferences.getInt("codAutentificareLength");
            this.loyaltyCodeLength = this.preferences.getInt("codFidelitateLength");
            this.allowPasswords = this.preferences.getBoolean("allowPasswords");
        } catch (Exception e) {
            Logger.logException(this, e);
            return;
        } finally {
            TransactionManager transactionManager = TransactionManager.getInstance();

            try {
                TransactionManager.getInstance().commit();
            } catch (SQLException e) {
                Logger.logException(this, e);
            }

            transactionManager.release();
        }
    }
}
