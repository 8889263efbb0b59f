/*
 * Opens a TCP/IP connection to a device through the DUDE COM engine. The port config name, split
 * on '=', gives the host as its second part and the port as its third. It creates the engine with
 * ClassFactory, sets the address, opens the connection and maps the return code through
 * DudeErrorCode. Each failure shows a dialog and returns false. On success it logs the address,
 * adds a DudeShutdownHook and returns true.
 */
package unnamed;

import com4j.ComException;

import java.util.Properties;
import java.util.Vector;

import ro.prinezo.fiscalwire.dude.ClassFactory;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

public final class DudeConnector extends DeviceConnectionBase {

    public DudeConnector(ConfigContext context, ConfigSection section, int option, double value, int extra, Properties properties) {
        super(context, section, option, value, extra, properties);
    }

    @Override
    protected final boolean connect(ConfigContext context) {
        Vector parts;
        // Example: "X=host1=4999" gives parts [X, host1, 4999], so host is host1 and port 4999.
        // Fewer than three parts, or parts failing the Validators checks, lead to the
        // configuration error at the end.
        if ((parts = AppUtils.splitToVector(this.portConfig.name, '=')).size() >= 3
                && Validators.correctString((String) parts.get(1))
                && Validators.correctInteger((String) parts.get(2))) {
            String host = (String) parts.get(1);
            int port = Integer.parseInt((String) parts.get(2));

            // dude is cleared first, so a ComException from createCFD_DUDE leaves it null and is
            // reported by the check below instead of propagating.
            this.dude = null;

            try {
                this.dude = ClassFactory.createCFD_DUDE();
            } catch (ComException e) {
                Logger.logException(this, e);
            }

            if (this.dude == null) {
                Dialogs.showMessage(MessageType.frame, this.deviceName + ": Eroare Initializare Engine DUDE\nCel mai probabil DUDE nu este instalat corespunzator\nVerificati instalarea corecta a acestuia si apoi apasati OK sau Restart FiscalWire !!", DialogOption.nuPotContinua);
                return false;
            }

            this.dude.set_TCPIP(host, (short) port);
            int result;
            DudeErrorCode error;
            // When fromCode returns null, or any code other than _0, the call counts as a failure.
            // The log then shows the enum name with its en text, or the raw number when there is
            // no enum.
            if ((error = DudeErrorCode.fromCode((result = this.dude.open_Connection()))) != DudeErrorCode._0) {
                this.statusLog.addLog("DudeError : " + (error != null ? error.name() + "=" + error.en : String.valueOf(result)));
                // A null error is turned into _0 only for this switch, which has no _0 case, so it
                // reaches default.
                switch (error != null ? error : DudeErrorCode._0) {
                    // _6 and _33022 share the not-detected dialog, which lists the checks to make
                    // at that host and port.
                    case _6:
                    case _33022:
                        Dialogs.showMessage(MessageType.frame, this.deviceName + ": Nu am detectat echipamentul pe \""
                                + host + " port " + port
                                + " !!\n1) Verificati ca pe ecran scrie CONEXIUNE PC (OFF 6)\n2) Verificati ca echipamentul raspunde la \"ping "
                                + host + "\" respectiv la \"telnet " + host + " " + port
                                + "\"3) Verificati setarile din FiscalWire \nCorectati si APOI apasati OK !!", DialogOption.nuPotContinua);
                        return false;
                    // _5 gets the device-busy dialog and is the only failure path that calls
                    // closeConnection before returning false.
                    case _5:
                        Dialogs.showMessage(MessageType.frame, this.deviceName + ": Echipament ocupat : \""
                                + host + " port " + port
                                + "\"\n Verificati ce aplicatii folosesc echipamentul sau daca FiscalWire e pornit de mai multe ori. " +
                                "\nInchideti manual DUDE din zona de iconite de langa Ceas/Data - iconita GRI (Device Dependent...) - click dr/exit\nAPOI Incercati mai tarziu SAU Restart !!",
                                DialogOption.nuPotContinua);
                        this.closeConnection();
                        return false;
                    default:
                        String message = null;
                        DudeErrorCode knownError;
                        // When DudeErrorCode has no entry for the code, its decimal text is looked
                        // up as a FiscalErrorCode instead.
                        if ((knownError = DudeErrorCode.fromCode(result)) != null) {
                            message = "DudeError : " + knownError.name() + "=" + knownError.en;
                        } else {
                            FiscalErrorCode fiscalError = FiscalErrorCode.fromCode(String.valueOf(result));
                            message = "ErrorMessage : " + fiscalError.name() + "=" + fiscalError.roText;
                        }

                        Dialogs.showMessage(MessageType.frame, this.deviceName + ": " + message, DialogOption.nuPotContinua);
                        return false;
                }
            } else {
                this.statusLog.addLog("DUDE CONNECT OK on IP " + host + " port " + port);
                // Reached only when error is _0; the raw result is checked again, and the hook and
                // true both require it to be 0.
                if (result == 0) {
                    Runtime.getRuntime().addShutdownHook(new DudeShutdownHook(this));
                }

                if (result == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            Logger.logError(this, "Configurare incorecta port (" + this.portConfig.name + ") . Eroare fatala!!");
            return false;
        }
    }
}
