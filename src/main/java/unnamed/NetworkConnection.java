package unnamed;

public final class NetworkConnection {
    private String[] urls = new String[] {
        "http://www.scores-one.example/webservices/vcn/ihandler_snake3highscore.php",
        "http://www.scores-two.example/webservices/vcn/ihandler_snake3highscore.php",
        "http://www.scores-three.example/webservices/vcn/ihandler_snake3highscore.php",
        "http://www.scores-four.example/webservices/vcn/ihandler_snake3highscore.php"};
    private String result = "";
    private int mode = 2;
    private final Object lock = new Object();

    /**
     * Tries the servers in list order and stops at the first that gives a decodable reply with a
     * positive code. Returns false when none does.
     */
    public final boolean request(int mode) {
        this.mode = mode;
        boolean hasNetwork = false;
        
        for(int i = 0; i < urls.length; i++) {
            if(requestUrl(urls[i])) {
                // Found it.
                hasNetwork = true;
                
                // Exit the loop here.
                i = urls.length + 1;
            }
        }
        
        return hasNetwork;
    }
    
    private boolean requestUrl(String url) {
        boolean hasNetwork = false;
        String contents = "download";

        // Mode 1 sends an upload request. Any other mode sends a download request.
        if(mode == 1) {
            contents = "upload";
        }

        FormPostThread thread;

        // The post thread signals the shared lock; it is started while the lock is held, so its
        // signal can't come before the wait. The loop waits again after each wake-up until the
        // thread state is above 3, so a wake-up for an earlier state does not end the wait.
        synchronized(lock) {
            thread = new FormPostThread(url,
                new StringPair("requestkind", contents), lock);

            while(thread.getPostState() <= 3) {
                try {
                    lock.wait();
                }
                catch(InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }

        String response = thread.getResponse();

        if(response.length() > 0) {
            try {
                StringBuffer buffer = new StringBuffer(response);

                int resultCode = StringCodec.decodeInt(buffer);

                // The previous result is kept unless the reply code is positive, so a failed
                // server does not clear an earlier result.
                if(resultCode > 0) {
                    result = StringCodec.decodeString(buffer);
                    hasNetwork = true;
                }
            }
            catch(Exception ex) {
                // A response that can't be decoded counts as a failure.
                hasNetwork = false;
            }
        }

        return hasNetwork;
    }
    
    public final String getResult() {
        return result;
    }
}
