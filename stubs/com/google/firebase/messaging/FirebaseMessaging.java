/* Stand-in for Firebase Messaging (not served): only the members the app's dispatchers call; it keeps nothing and auto-init stays off. */
package com.google.firebase.messaging;

public class FirebaseMessaging {
    public static com.google.firebase.messaging.a l;
    public final App a_4 = new App();
    public final a f = new a(this);

    /** The Firebase app: data collection is off. */
    public static class App {
        public boolean j() {
            return false;
        }
    }

    /** Auto-init state: c is the stored switch (none stored). */
    public static class a {
        public Boolean c;
        public final FirebaseMessaging this$0;

        public a(FirebaseMessaging messaging) {
            this.this$0 = messaging;
        }

        public void a() {
        }
    }
}
