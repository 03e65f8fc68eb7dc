package com.ni.oobe;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import standin.StandInArray;

/**
 * Test helpers: the JavaFX thread, the stand-in array and its printed lines.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Runs a task on the JavaFX thread, starting the toolkit on first use.
     */
    public static <T> T onFxThread(Callable<T> task) throws Exception {
        try {
            Platform.startup(() -> { });
            Platform.setImplicitExit(false);
        } catch (IllegalStateException alreadyStarted) {
            // started by an earlier test
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        try {
            return result.get(60, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (Exception) e.getCause();
        }
    }

    /**
     * The shipped description of the stand-in array (duplex), for a test to change.
     */
    public static Properties arrayProperties() throws Exception {
        Properties state = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/array.properties"))) {
            state.load(reader);
        }
        return state;
    }

    /**
     * Starts a stand-in array on a free port and points the client at it.
     * @return the array's listening socket
     */
    public static ServerSocket startArray(Properties state) throws Exception {
        ServerSocket server = new StandInArray(state).start(0);
        System.setProperty("devmgr.port", Integer.toString(server.getLocalPort()));
        return server;
    }

    /**
     * What a task printed to System.out, where the stand-in array prints what it receives.
     */
    public static String printedBy(Callable<?> task) throws Exception {
        PrintStream original = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            task.call();
        } finally {
            System.setOut(original);
        }
        return printed.toString();
    }
}
