package com.melvodor.googlefitpedometer;

import com.unity3d.player.UnityPlayer;

/**
 * Target of a UnitySendMessage call: the GameObject name, the method name and the string argument.
 * The key constants name the intent extras that carry the first two.
 */
public class UnityReturnObject {
    public static final String KeyGameObject = "gameObject";
    public static final String KeyDelegateFunc = "delegateFunc";
    public String _objectName;
    public String _delegateFunc;
    public String _message;

    public UnityReturnObject(String objectName1, String delegateFunc1) {
        _objectName = objectName1;
        _delegateFunc = delegateFunc1;
        _message = "";
    }

    public UnityReturnObject(String objectName1, String delegateFunc1, String message1) {
        _objectName = objectName1;
        _delegateFunc = delegateFunc1;
        _message = message1;
    }

    public void Send() {
        UnityPlayer.UnitySendMessage(_objectName, _delegateFunc, _message);
    }
}
