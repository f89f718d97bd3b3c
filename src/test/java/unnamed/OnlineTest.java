/*
 * Drives the online highscore screens against a separate score service process, launched with the
 * JVM's own java binary on a port found by briefly binding a server socket. The HTTP proxy
 * properties point at that port, so every request the game makes goes to the service whatever host
 * it names. All tests share one emulated MIDlet started once. A test that moves the proxy port
 * elsewhere restores it in a finally block, so later tests reach the service again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Online highscores against the score service stand-in (stubs/ScoreService.java), which the test
 * starts on a free local port; the game reaches it through the JVM's proxy setting.
 */
public class OnlineTest {
    private static Process service;
    private static String port;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system pick a free port. The socket is closed at once so the service can
        // bind that port.
        ServerSocket free = new ServerSocket(0);
        port = String.valueOf(free.getLocalPort());
        free.close();
        service = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin"
                + File.separator + "java", "stubs/ScoreService.java", port).redirectErrorStream(true).start();
        // Reading one line of the service's output waits for it to start before the proxy is set
        // and the phone begins sending requests.
        new BufferedReader(new InputStreamReader(service.getInputStream())).readLine();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        Phone.start();
        Phone.waitFor(LanguageForm.class);
        Phone.command("Cancel");
        Phone.waitFor(MainMenu.class);
    }

    @AfterClass
    public static void stop() {
        service.destroy();
    }

    @Test
    public void aLevelsRankingIsDownloadedAndAnUnreachableServiceGivesTheErrorAlert() throws Exception {
        // The list has one entry per level numbered from 1, so index 29 is level 30.
        MenuList levels = openOnlineHighscores(MenuList.class);
        assertEquals(30, levels.size());
        assertEquals("Level 30", levels.getString(29));
        levels.setSelectedIndex(29, true);
        Phone.command("Choose");
        RankingForm ranking = Phone.waitFor(RankingForm.class);
        assertEquals("Level 30:\n\n", text(ranking, 0));
        // The newly started service holds no results for level 30.
        assertEquals("No entries found.", text(ranking, 1));
        Phone.command("Back");

        // Port 1 is expected to refuse connections, so the next Choose fails and brings up the
        // error alert; the finally restores the service port.
        System.setProperty("http.proxyPort", "1");
        try {
            Phone.waitFor(MenuList.class);
            Phone.command("Choose");
            Alert alert = Phone.waitFor(Alert.class);
            assertEquals("Error", alert.getTitle());
            assertEquals("Service is shortly not available. Please try it later again.", alert.getString());
            Phone.command("OK");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        Phone.waitFor(MenuList.class);
    }

    @Test
    public void unsentRecordsNeedANicknameAreUploadedOnceAndThenRanked() throws Exception {
        MidletController mc = Phone.controller();
        // An unuploaded record for level 12 makes the online entry open the nickname form instead
        // of the level list.
        mc.getStore().applyRecord(new GameState(12, 120, true), false);
        NicknameForm form = openOnlineHighscores(NicknameForm.class);
        TextField nickname = (TextField) form.get(1);
        // A nickname of only spaces is rejected with the no-nickname alert, which returns to the
        // form for another try.
        nickname.setString("   ");
        Phone.command("Upload");
        Alert alert = Phone.waitFor(Alert.class);
        assertEquals("No nickname", alert.getTitle());
        Phone.command("OK");
        Phone.waitFor(NicknameForm.class);

        // Surrounding spaces are trimmed before the nickname is kept, as the stored Anna shows.
        nickname.setString(" Anna ");
        Phone.command("Upload");
        alert = Phone.waitFor(Alert.class);
        assertEquals("Highscores were uploaded successful.", alert.getString());
        assertEquals("Anna", mc.getSaveRecord().getNickname());
        // A successful upload leaves no record unsent.
        assertEquals(0, mc.getStore().getUnsentRecords().size());
        Phone.command("OK");

        MenuList levels = Phone.waitFor(MenuList.class);
        // Index 11 is level 12, where Anna's 120 points now rank first.
        levels.setSelectedIndex(11, true);
        Phone.command("Choose");
        RankingForm ranking = Phone.waitFor(RankingForm.class);
        assertEquals("1. Anna (120)\n", text(ranking, 1));
        Phone.command("Back");
        // With nothing left unsent, the online entry goes straight to the level list.
        assertTrue(openOnlineHighscores(Displayable.class) instanceof MenuList);
    }

    @Test
    public void theNewRecordDialogOpensTheUploadAndReturnsToTheGame() throws Exception {
        // The screen shown as the game starts is kept, so the end can check that the upload
        // returns to this same object.
        GameScreen2 board = Phone.startGame(15, 1);
        AlertScreen screen = (AlertScreen) Phone.current();
        Phone.stopTimer(board);
        Phone.feed(board);
        // Because a nickname is already saved, the upload form opens filled with it.
        Phone.controller().getSaveRecord().setNickname("Ben");
        Phone.boxIn(board);
        board.step();
        board.step();
        assertTrue(Phone.is(board, "gameOver"));
        // The key press with code -7 on the game over screen is expected to open the upload form.
        Phone.key(-7);
        NicknameForm form = Phone.waitFor(NicknameForm.class);
        assertEquals("Ben", ((TextField) form.get(1)).getString());
        Phone.command("Upload");
        Alert alert = Phone.waitFor(Alert.class);
        assertEquals("Successful", alert.getTitle());
        Phone.command("OK");
        assertTrue(Phone.waitFor(AlertScreen.class) == screen);
        assertEquals(0, Phone.controller().getStore().getUnsentRecords().size());
    }

    @Test
    public void aRankingThatCantBeDecodedOrAnUploadReplyThatIsNotTheCountGivesTheErrorAlert() throws Exception {
        // A local server on a free port takes the service's place. Requests whose body starts with
        // requestkind get a ranking reply the game can't decode. Other requests get 7 for the
        // first two and an HTML page after that.
        HttpServer wrong = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        wrong.createContext("/", new HttpHandler() {
            private int posts;

            public void handle(HttpExchange exchange) throws java.io.IOException {
                // The body is read to the length given by its Content-Length header.
                byte[] body = new byte[Integer.parseInt(exchange.getRequestHeaders().getFirst("Content-Length"))];
                new java.io.DataInputStream(exchange.getRequestBody()).readFully(body);
                String reply = new String(body).startsWith("requestkind") ? "1;23;http://scores.test/next;"
                        : posts++ < 2 ? "7" : "<html>Not found</html>";
                exchange.sendResponseHeaders(200, reply.length());
                exchange.getResponseBody().write(reply.getBytes());
                exchange.close();
            }
        });
        wrong.start();
        System.setProperty("http.proxyPort", String.valueOf(wrong.getAddress().getPort()));
        try {
            MidletController mc = Phone.controller();
            MenuList levels = new MenuList(mc, new MainMenu(mc));
            // Showing InfoForm2 for level 3 makes the game request that ranking. The reply can't
            // be decoded, so the error alert appears, and OK returns to the same levels list.
            mc.show(new InfoForm2(mc, levels, 3));
            assertEquals("Error", Phone.waitFor(Alert.class).getTitle());
            Phone.command("OK");
            assertTrue(Phone.waitFor(MenuList.class) == levels);

            // One record is sent, and the reply 7 is not that count, so the upload fails and the
            // record stays unsent.
            mc.getStore().applyRecord(new GameState(20, 30, false), false);
            new SubmitThread(mc, levels).submit();
            assertEquals("Error", Phone.waitFor(Alert.class).getTitle());
            assertEquals(1, mc.getStore().getUnsentRecords().size());
            Phone.command("OK");
            // A second upload, with the record still unsent, fails the same way.
            new SubmitThread(mc, Phone.waitFor(MenuList.class)).submit();
            assertEquals("Error", Phone.waitFor(Alert.class).getTitle());
            Phone.command("OK");
        } finally {
            System.setProperty("http.proxyPort", port);
            wrong.stop(0);
        }
        // With the real service back on the proxy port, the same unsent record uploads and the
        // success alert appears.
        new SubmitThread(Phone.controller(), Phone.waitFor(MenuList.class)).submit();
        assertEquals("Successful", Phone.waitFor(Alert.class).getTitle());
        Phone.command("OK");
    }

    /**
     * Opens main menu entry 2, the online highscores, and waits for the screen the caller expects;
     * which screen appears depends on whether unsent records remain.
     */
    private static <T> T openOnlineHighscores(Class<T> expected) throws Exception {
        MidletController mc = Phone.controller();
        MainMenu menu = new MainMenu(mc);
        mc.show(menu);
        Phone.sync();
        menu.setSelectedIndex(2, true);
        Phone.command("Choose");
        return Phone.waitFor(expected);
    }

    private static String text(Form form, int item) {
        return ((StringItem) form.get(item)).getText();
    }
}
