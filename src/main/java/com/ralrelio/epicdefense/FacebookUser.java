/*
 * Holds one social-account user's id, names, email and gender flag, with placeholder defaults
 * until filled in.
 */
package com.ralrelio.epicdefense;

public class FacebookUser {
	public FacebookUser() {
		id = 100007778559350L;
		firstName = "Anymous";
		lastName = "Player";
		name = "Player";
		email = "";
		male = true;
	}

	public long id;
	public String firstName;
	public String lastName;
	public String name;
	public String email;
	public boolean male;
}
