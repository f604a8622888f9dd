package com.renritor.facewriting;

/**
 * Reply to the party lookup of a launch link: a known party opens its detail page, anything else
 * goes to the home screen, as a failed request does. The splash screen closes either way.
 */
class JoinPartyLoadListener extends MainJoinPartyListener {

	JoinPartyLoadListener(LoadScreenActivity loadScreenActivity, String facewriteSign) {
		super(loadScreenActivity, facewriteSign);
	}

	@Override
	public void onResponse(int requestId, String response) {
		if (!openParty(response)) {
			MainActivity.start(activity);
		}
		activity.finish();
	}
}
