package com.ni.oobe.dialog;

import com.ni.oobe.UtilityMethodResource;
import com.ni.oobe.properties.UIResources;

import javafx.scene.Node;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;

/**
 * Dialog Configurator displays configurable dialog box on screen according to application
 * language and application style sheet will be applied to it.
 * 
 * <p>
 * Usage:
 * 
 * <pre>
 * <code>
 * {@link Dialog} {{@link DialogConfigurator} configuredDialog} = new {{@link DialogConfigurator}}(headerText,message);
 * </code>
 * </pre>
 * 
 * </p>
 */

public class DialogConfigurator extends Dialog {

    /**
     * Retry Button
     */
    public static final ButtonType BUTTON_TYPE_RETRY = new ButtonType(
            UIResources.getString("RETRY_BUTTON_TEXT"), ButtonBar.ButtonData.YES);

    /**
     * Yes Button 
     */
    public static final ButtonType BUTTON_TYPE_YES = new ButtonType(
            UIResources.getString("YES_BUTTON_TEXT"), ButtonBar.ButtonData.YES);

    /**
     * No Button
     */
    public static final ButtonType BUTTON_TYPE_NO = new ButtonType(
            UIResources.getString("NO_BUTTON_TEXT"), ButtonBar.ButtonData.NO);

    /**
     * Cancel Button
     */
    public static final ButtonType BUTTON_TYPE_CANCEL = new ButtonType(
            UIResources.getString("CANCEL_BUTTON_TEXT"), ButtonBar.ButtonData.CANCEL_CLOSE);

    /**
     * Ok Button
     */
    public static final ButtonType BUTTON_TYPE_OK = new ButtonType(
            UIResources.getString("OK_BUTTON_TEXT"), ButtonBar.ButtonData.OK_DONE);

    /**
     * Close Button
     */
    public static final ButtonType BUTTON_TYPE_CLOSE = new ButtonType(
            UIResources.getString("CLOSE_BUTTON_TEXT"), ButtonBar.ButtonData.CANCEL_CLOSE);

    /**
     * Resolved again for every new dialog. The sheet is stored in its external URL form, which is
     * what getStylesheets expects.
     */
    private String url = UtilityMethodResource.toURLFromString("/stylesheetmaster.css")
            .toExternalForm();

    /**
     * Creates configured dialog box
     * 
     * @param headerText {@link String} header text
     * @param contentText {@link String} message text
     */
    DialogConfigurator(String headerText, String contentText) {
        super();
        // The first argument becomes the window title. The dialog's header area is left unset.
        setTitle(headerText);
        setContentText(contentText);
        initializeDialog();
    }

    /**
     * Creates configured dialog box
     * 
     * @param titleText {@link String} title text
     * @param contentNode {@link Node} content node
     */
    DialogConfigurator(String titleText, Node contentNode) {
        super();
        setTitle(titleText);
        // A custom node replaces the pane's content, so this form sets no content text.
        getDialogPane().setContent(contentNode);
        initializeDialog();
    }


    private void initializeDialog() {
        // A Dialog opens in its own window and scene, so the application stylesheet has to be
        // added to the pane here. Without it the dialog is shown unstyled.
        getDialogPane().getStylesheets().add(url);
        getDialogPane().getStyleClass().add("dialog");
    }
}
