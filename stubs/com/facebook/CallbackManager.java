// Stand-in for the Facebook SDK's callback manager: no Facebook here.
package com.facebook;

/**
 * Declares no onActivityResult, unlike the SDK's CallbackManager.
 */
public interface CallbackManager {

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
