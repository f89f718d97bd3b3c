/*
 * Sends one name/value pair as a URL-encoded HTTP POST on a background thread. The constructor
 * wraps the pair in a Vector, and setup escapes it in place and starts the thread. run calls post,
 * stores the reply body, then wakes any threads waiting on the listener object. state moves from 1
 * to 2 when run begins and to 3 once the headers are set; it ends at 4 after the reply is read, or
 * at 5 if an exception is thrown.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Posts one form field on its own thread as soon as it is constructed; callers poll getPostState and
 * getResponse or wait on the listener.
 */
public final class FormPostThread extends Thread {
  private Vector params = null;
  private String url = "";
  private final Object lock = new Object();
  private final Object listener;
  /**
   * Guarded by lock, as is response, because the worker thread writes both while other threads
   * poll them.
   */
  private int state = 1;
  private String response = "";

  public FormPostThread(String url, StringPair param, Object listener) {
    this.listener = listener;
    Vector list = new Vector();
    list.addElement(param);
    this.setup(url, list);
  }


  private void setup(String url, Vector params) {
    this.params = params;
    this.url = url;

    for(int index = 0; index < this.params.size(); ++index) {
      StringPair pair = (StringPair) this.params.elementAt(index);
      // Encoding writes back into the caller's StringPair, so that object holds escaped text
      // afterwards.
      pair.first = this.urlEncode(pair.first);
      pair.second = this.urlEncode(pair.second);
    }

    // Started last so that run sees url and params already assigned.
    this.start();
  }


  public final void run() {
    this.setState(2);
    String result = this.post();
    synchronized (this.lock) {
      this.response = result;
    }
    System.out.println("Result available: " + result);

    // notifyAll needs the listener's monitor, hence the synchronized block; it runs after response
    // is stored, so a woken waiter can read the reply.
    if(this.listener != null) {
      synchronized (this.listener) {
        this.listener.notifyAll();
      }
    }
  }


  private void setState(int state) {
    synchronized (this.lock) {
      this.state = state;
    }

  }


  public final int getPostState() {
    synchronized (this.lock) {
      return this.state;
    }
  }


  public final String getResponse() {
    synchronized (this.lock) {
      return this.response;
    }
  }


  // replaces every occurrence of a single-character target
  private static String replaceAll(String target, String replacement, String text) {
    // Each pass finds the first match from the start and splices in the replacement, skipping
    // exactly one character; with " " and "%20", "a b c" becomes "a%20b c" and then "a%20b%20c".
    while (true) {
      int index;
      if((index = text.indexOf(target)) != -1) {
        String head = text.substring(0, index);
        text = head + replacement + text.substring(index + 1);
        continue;
      }

      return text;
    }
  }


  private String urlEncode(String value) {
    // The innermost call runs first, so "+" and "&" are escaped before the rest; no replacement
    // contains any target character, so no later pass re-escapes an earlier pass's output.
    return replaceAll(";", "%3B", replaceAll(":", "%3A", replaceAll("*", "%2A", replaceAll("?", "%3F", replaceAll("@", "%40", replaceAll("/", "%2F", replaceAll("$", "%24", replaceAll("!", "%21", replaceAll(" ", "%20", replaceAll("&", "%26", replaceAll("+", "%2B", value)))))))))));
  }


  private String post() {
    HttpConnection connection = null;

    String result;
    try {
      // Mode 3 is Connector.READ_WRITE, and true asks for timeout exceptions.
      connection = (HttpConnection) Connector.open(this.url, 3, true);
      String body = "";

      for(int index = 0; index < this.params.size(); ++index) {
        StringPair pair = (StringPair) this.params.elementAt(index);
        if(index > 0) {
          body = body + "&";
        }

        body = body + pair.first + "=" + pair.second;
      }

      byte[] bytes = body.getBytes();
      connection.setRequestMethod("POST");
      connection.setRequestProperty("User-Agent", "Profile/MIDP-1.0 Configuration/CLDC-1.0");
      connection.setRequestProperty("Content-Language", "en-US");
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      this.setState(3);
      OutputStream output = connection.openOutputStream();
      output.write(bytes);
      output.close();
      StringBuffer buffer = new StringBuffer();
      InputStream input = connection.openInputStream();

      while (true) {
        int read;
        if((read = input.read()) == -1) {
          input.close();
          // A non-200 status still ends in state 4, but with an empty result.
          if(connection.getResponseCode() == 200) {
            result = buffer.toString();
          } else {
            result = "";
          }

          this.setState(4);
          break;
        }

        // Each byte becomes one char, so multi-byte characters are not decoded.
        buffer.append((char) read);
      }
    } catch (Exception e) {
      result = "";
      this.setState(5);
      // The finally block still closes the connection before this return.
      return result;
    } finally {
      if(connection != null) {
        try {
          connection.close();
        } catch (Exception e) {
          ;
        }
      }

    }
    return result;
  }
}
