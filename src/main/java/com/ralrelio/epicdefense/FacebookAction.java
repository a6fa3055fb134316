/*
 * Declares the social sign-in, posting, login-reward, friend-list, invite and logout calls the
 * game makes; several of them take a CatCallback.
 */
package com.ralrelio.epicdefense;

import com.brivavan.engine.util.CatCallback;

import java.util.ArrayList;

public interface FacebookAction {
	public void signInWithFacebook(CatCallback callback);

	public boolean isLogined();

	public void postMedal(int rank, int levels, CatCallback callback, boolean share);

	public void postShare();

	public void postLoginReward(int time, CatCallback callback);

	public FacebookUser getUser();

	public ArrayList<FacebookUser> getFriends();

	public void inviteFriends();

	public void logout();
}
