package com.longtailvideo.jwplayer.license;

import android.content.Context;
import android.util.Log;

import com.jwplayer.core.ads.config.dai.ImaDaiConfig;
import com.jwplayer.pub.api.configuration.PlayerConfig;
import com.jwplayer.pub.api.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.common.R;
import com.longtailvideo.jwplayer.utils.ConfigUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Checks license editions against the features they allow.
 *
 */
public final class LicenseValidator {

	/**
	 * Logs an error when the edition is not allowed, but it only returns the result and throws
	 * nothing.
	 */
	public static boolean checkEdition(final Context context, final LicenseFeature feature, final LicenseEdition edition) {
		var isEditionAllowed = isEditionAllowed(feature, edition);

		if (!isEditionAllowed) {
			Log.e("LICENSE ERROR", context.getString(R.string.invalid_key_edition, edition));
		}

		return isEditionAllowed;
	}

	private static boolean isEditionAllowed(final LicenseFeature feature, final LicenseEdition edition) {
		// This requires an entry for every feature. A feature missing from the map would make get
		// return null and cause a NullPointerException.
		return Arrays.stream(editionsByFeature.get(feature)).anyMatch(allowedEdition -> allowedEdition == edition);
	}

	public static void checkLicenseExpiry(final Context context, final LicenseEdition edition, final long expiry) {
		// check license edition is valid
		if (!isEditionAllowed(LicenseFeature.SETUP, edition)) {
			// This only logs. Execution continues to the expiry checks even when the edition is
			// not valid for SETUP.
			Log.e("LICENSE ERROR", context.getString(R.string.license_edition_not_valid_for_player, edition));
		}

		// license expiry checks
		if ((edition == LicenseEdition.INVALID) && (expiry > 0)) {
			// expired license
			Log.e("LICENSE ERROR", context.getString(R.string.license_has_expired));
			// An INVALID edition with a positive expiry is treated as expired. The warning below
			// is skipped so that only one message is logged.
			return;
		}

		// Only trial and developer editions may carry an expiry
		if ((edition != LicenseEdition.TRIAL) && (edition != LicenseEdition.DEVELOPER) && (expiry > 0)) {
			// expiry set on an edition that should not have one, warn
			Log.e("LICENSE ERROR", context.getString(R.string.license_contains_expiration));
		}
	}

	/**
	 * Provided a {@link PlayerConfig}, return the list of associated features offered
	 * by the {@link LicenseEdition}
	 * @param mPlayerConfig {@link PlayerConfig} of the request
	 * @return list of associated {@link LicenseFeature} if found
	 */
	public static LicenseFeature[] getRequiredEditions(PlayerConfig mPlayerConfig) {

		// Features are appended in a fixed order: ADS, DRM, then IMA_DAI. Each one is added at
		// most once.
		List<LicenseFeature> edition = new LinkedList<>();

		if(ConfigUtils.hasAds(mPlayerConfig.getAdvertisingConfig(), mPlayerConfig.getPlaylist())) {
			edition.add(LicenseFeature.ADS);
		}

		if(ConfigUtils.hasDrm(mPlayerConfig.getPlaylist())) {
			edition.add(LicenseFeature.DRM);
		}

		// Check if playlists use IMA DAI ads.
		if(mPlayerConfig.getAdvertisingConfig() != null && mPlayerConfig.getAdvertisingConfig() instanceof ImaDaiConfig) {
			edition.add(LicenseFeature.IMA_DAI);
		} else if (mPlayerConfig.getPlaylist() != null) {
			for (PlaylistItem playlistItem : mPlayerConfig.getPlaylist()) {
				if (playlistItem.getImaDaiSettings() != null) {
					edition.add(LicenseFeature.IMA_DAI);
					break;
				}
			}
		}


		return edition.toArray(new LicenseFeature[edition.size()]);
	}

	private static final HashMap<LicenseFeature, LicenseEdition[]> editionsByFeature = new HashMap<>();

	static {
		for (final var feature : LicenseFeature.values()) {
			// Every feature listed here maps to the same five editions. A feature with no case
			// gets no entry, and looking it up would fail in isEditionAllowed.
			switch (feature) {
				case ADS:
				case CASTING:
				case IMA_DAI:
				case RECOMMENDATIONS:
				case DRM:
				case SETUP: {
					editionsByFeature.put(feature, new LicenseEdition[]{
							// active editions
							LicenseEdition.ENTERPRISE,
							LicenseEdition.UNLIMITED,
							LicenseEdition.LEGACY_ADS,
							LicenseEdition.TRIAL,
							LicenseEdition.DEVELOPER
					});
				}
			}
		}
	}

}
