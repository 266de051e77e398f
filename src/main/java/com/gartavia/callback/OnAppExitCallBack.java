package com.gartavia.callback;

/**
 * Exit: GameExit when the game shows its own exit dialog, ChannelSDKExit when the channel has
 * already asked the player.
 */
public interface OnAppExitCallBack {

	public void GameExit();

	/**
	 * The player has already confirmed, so the game quits without a dialog of its own.
	 */
	public void ChannelSDKExit();

}
