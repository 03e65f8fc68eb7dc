package com.ni.oobe.dialog;

import com.ni.oobe.logging.Log;

import java.security.InvalidParameterException;
import java.util.logging.Level;

import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.stage.Window;

/**
 * Dialog Factory provides configurable dialog box to application
 * 
 * <p>
 * Usage:
 * 
 * <pre>
 * <code>
 * {@link DialogConfigurator} dialog = {@link DialogFactory}.getConfigurator(owner,DIALOG_YES_NO,titleText,message);
 * </code>
 * </pre>
 * 
 * </p>
 * 
 */
public class DialogFactory {

    /**
     * Represents buttons type yes,no
     */
    public static final String DIALOG_YES_NO = "dialogyesno";

    /**
     * Represents buttons types yes,no,cancel
     */
    public static final String DIALOG_YES_NO_CANCEL = "dialogyesnocancel";


    /**
     * Represents buttons types retry,close
     */
    public static final String DIALOG_RETRY_CLOSE = "dialogretryclose";

    /**
     * Represents buttons types retry,cancel
     */
    public static final String DIALOG_RETRY_CANCEL = "dialogretrycancel";

    /**
     * Represents close button type of buttons
     */
    public static final String DIALOG_CLOSE = "dialogclose";

    /**
     * Represents ok button type of buttons
     */
    public static final String DIALOG_OK = "dialogok";

    /**
     * Only the static factory methods are used; this class is never instantiated.
     */
    private DialogFactory() {
    }

    /**
     * Retrieves configured dialog
     * 
     * @param owner owner object associated with dialog
     * @param dialogConfiguratorType represents type of configured dialog
     * @param headerText represents dialog title
     * @param messageText represents dialog messages
     * @return configuredDialog represents {@link DialogConfigurator}
     */
    public static DialogConfigurator getConfigurator(Window owner, String dialogConfiguratorType, String headerText,
            String messageText) {
        // headerText is shown as the window title, not as the dialog header.
        DialogConfigurator configuredDialog = new DialogConfigurator(headerText, messageText);
        addButtons(configuredDialog, dialogConfiguratorType);
        // The owner has to be set before the dialog is shown. Setting it before returning means
        // callers cannot skip that step.
        configuredDialog.initOwner(owner);
        return configuredDialog;
    }

    /**
     * Retrieves configured dialog
     * 
     * @param owner owner object associated with dialog
     * @param dialogConfiguratorType Represents type of configured dialog
     * @param headerText represents dialog title
     * @param messageNode represents content node
     * @return configuredDialog represents {@link DialogConfigurator}
     */
    public static DialogConfigurator getConfigurator(Window owner, String dialogConfiguratorType, String headerText,
            Node messageNode) {
        DialogConfigurator configuredDialog = new DialogConfigurator(headerText, messageNode);
        addButtons(configuredDialog, dialogConfiguratorType);
        configuredDialog.initOwner(owner);
        return configuredDialog;
    }

    private static void addButtons(DialogConfigurator dialog, String dialogType) {
        // Matching is exact and case-sensitive, so callers should pass the DIALOG_ constants. A
        // null type throws NullPointerException here, before any case runs.
        switch (dialogType) {
            // Unknown types are logged with a fresh exception so the caller's stack is recorded.
            // With assertions enabled this then throws AssertionError. Otherwise the dialog is
            // returned with no buttons at all.
            default:
                Log.LOGGER.log(Level.SEVERE, "Unsupported dialog configurator type " + dialogType,
                        new InvalidParameterException());
                assert false : dialogType;
                break;
            case DIALOG_YES_NO:
                // The order given here does not fix the on-screen order. ButtonBar lays buttons
                // out by their ButtonData, following the platform's convention.
                dialog.getDialogPane().getButtonTypes()
                        .addAll(DialogConfigurator.BUTTON_TYPE_YES, DialogConfigurator.BUTTON_TYPE_NO);
                break;
            case DIALOG_RETRY_CANCEL:
                dialog.getDialogPane().getButtonTypes()
                        .addAll(DialogConfigurator.BUTTON_TYPE_RETRY, DialogConfigurator.BUTTON_TYPE_CANCEL);
                break;
            case DIALOG_YES_NO_CANCEL:
                dialog.getDialogPane().getButtonTypes().addAll(DialogConfigurator.BUTTON_TYPE_YES,
                        DialogConfigurator.BUTTON_TYPE_NO, DialogConfigurator.BUTTON_TYPE_CANCEL);
                break;
            case DIALOG_RETRY_CLOSE:
                dialog.getDialogPane().getButtonTypes()
                        .addAll(DialogConfigurator.BUTTON_TYPE_RETRY, DialogConfigurator.BUTTON_TYPE_CLOSE);
                break;
            case DIALOG_CLOSE:
                dialog.getDialogPane().getButtonTypes().addAll(DialogConfigurator.BUTTON_TYPE_CLOSE);
                break;
            case DIALOG_OK:
                dialog.getDialogPane().getButtonTypes().addAll(DialogConfigurator.BUTTON_TYPE_OK);
                break;
        }
    }
}
