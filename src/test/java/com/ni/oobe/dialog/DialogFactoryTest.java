/*
 * Checks that DialogFactory.getConfigurator builds each known dialog type with its own buttons in
 * order, the given title and content, the master stylesheet first and the "dialog" style class. It
 * also checks that an unknown type is logged once at SEVERE and fails with an AssertionError. All
 * dialog construction runs on the JavaFX thread through onFxThread.
 */
package com.ni.oobe.dialog;

import static com.ni.oobe.TestSupport.onFxThread;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ni.oobe.logging.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.stream.Collectors;

import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import org.junit.jupiter.api.Test;

class DialogFactoryTest {

    /**
     * Returns the button texts in order, so a test compares the exact sequence rather than just
     * the set.
     */
    private static List<String> buttons(DialogConfigurator dialog) {
        return dialog.getDialogPane().getButtonTypes().stream().map(ButtonType::getText).collect(Collectors.toList());
    }

    /**
     * Only the first stylesheet is checked, and only by the end of its path, because the full URL
     * depends on where the class-path resource is loaded from.
     */
    private static void assertConfigured(DialogConfigurator dialog, String title) {
        DialogPane pane = dialog.getDialogPane();
        assertEquals(title, dialog.getTitle());
        assertTrue(pane.getStylesheets().get(0).endsWith("/stylesheetmaster.css"), pane.getStylesheets().toString());
        assertTrue(pane.getStyleClass().contains("dialog"));
    }

    @Test
    void eachTypeGetsItsButtonsStylesheetAndStyleClass() throws Exception {
        // Maps each type constant to its button labels in order; for example, DIALOG_YES_NO_CANCEL
        // must give Yes, No, Cancel.
        Map<String, List<String>> expected = Map.of(
                DialogFactory.DIALOG_YES_NO, List.of("Yes", "No"),
                DialogFactory.DIALOG_YES_NO_CANCEL, List.of("Yes", "No", "Cancel"),
                DialogFactory.DIALOG_RETRY_CLOSE, List.of("Retry", "Close"),
                DialogFactory.DIALOG_RETRY_CANCEL, List.of("Retry", "Cancel"),
                DialogFactory.DIALOG_CLOSE, List.of("Close"),
                DialogFactory.DIALOG_OK, List.of("OK"));
        onFxThread(() -> {
            for (Map.Entry<String, List<String>> type : expected.entrySet()) {
                DialogConfigurator dialog = DialogFactory.getConfigurator(null, type.getKey(), "Title", "Message");
                // The type key is the failure message, so a mismatch names the dialog type at
                // fault.
                assertEquals(type.getValue(), buttons(dialog), type.getKey());
                assertEquals("Message", dialog.getContentText());
                assertConfigured(dialog, "Title");
            }
            Label content = new Label("Node message");
            // The overload that takes a node must place that same instance as the pane's content,
            // which assertSame checks.
            DialogConfigurator dialog = DialogFactory.getConfigurator(null, DialogFactory.DIALOG_OK, "Node title", content);
            assertSame(content, dialog.getDialogPane().getContent());
            assertEquals(List.of("OK"), buttons(dialog));
            assertConfigured(dialog, "Node title");
            return null;
        });
    }

    @Test
    void unknownTypeIsLoggedAndFailsTheAssertion() throws Exception {
        // The handler collects only SEVERE records from Log.LOGGER, so the test can count exactly
        // what the unknown type logged.
        List<LogRecord> severe = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getLevel() == Level.SEVERE) {
                    severe.add(record);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Log.LOGGER.addHandler(handler);
        try {
            // The AssertionError raised on the JavaFX thread reaches this thread because
            // onFxThread rethrows Errors unwrapped.
            assertThrows(AssertionError.class,
                    () -> onFxThread(() -> DialogFactory.getConfigurator(null, "dialogmaybe", "Title", "Message")));
        } finally {
            // The handler is removed in finally, so records from later tests never land in this
            // list.
            Log.LOGGER.removeHandler(handler);
        }
        // Exactly one SEVERE record is expected, and it must name the unknown type.
        assertEquals(1, severe.size());
        assertTrue(severe.get(0).getMessage().contains("dialogmaybe"));
    }
}
