/*
 * Opens dialog fragments on a given FragmentManager by matching a string screen key and, for some
 * keys, checking or casting the accompanying data. Confirm dialogs look up a map of resource ids
 * chosen by the data's dialogType and hand them to ConfirmDialogFragment. GDPR keys are funneled
 * through showGdprDialog, which turns the key into a numeric id before creating the dialog. Keys
 * that match no branch do nothing, since the when has no else.
 */
package unnamed

import android.content.Context
import android.support.v4.app.FragmentManager
import toothpick.Toothpick

object DialogNavigator {
    fun showDialog(context: Context, screen: String, data: Any?, fragmentManager: FragmentManager) {
        when (screen) {
            "confirm_dialog_screen" -> {
                if (data is ConfirmDialogData) {
                    val dialogInfo: Map<String, Int>?

                    dialogInfo = when (data.dialogType) {
                        1 -> {
                            ConfirmDialogIdsKt.getDialogIds(data.additionalData)

                        }
                        2 -> ConfirmDialogIdsKt.getDialogIdsA()
                        4 -> ConfirmDialogIdsKt.getDialogIdsB()
                        5 -> {
                            // Type 5 records a Snap analytics event through the root Toothpick
                            // scope before its ids are fetched, so the event is logged every time
                            // that dialog is requested.
                            Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor::class.java).trackRecognizeFail("Snap", false)
                            ConfirmDialogIdsKt.getDialogIdsC()
                        }
                        else -> null
                    }

                    // Title and button ids are passed on as resource ids, while the message id is
                    // resolved to a String here using the given context.
                    val dialog = ConfirmDialogFragment.newInstance(
                            dialogInfo?.get("confirm_dialog_title_id")!!,
                            context.resources.getString(dialogInfo["confirm_dialog_message_id"]!!),
                            dialogInfo["confirm_dialog_positive_id"]!!,
                            dialogInfo["confirm_dialog_negative_id"]!!,
                            data.dialogType
                    )
                    dialog.show(fragmentManager, "ConfirmDialog")
                } else {
                    Logger.warning("DialogNavigate", "data can't cast to ConfirmDialog!")
                }
            }

            "debug_dialog_screen" -> {
                val dialog = DebugDialogFragment()
                dialog.show(fragmentManager, DebugDialogFragment::class.java.simpleName)
            }
            "promocode_dialog_screen" -> {
                val dialog = PromocodeDialogFragment.Companion(null).newInstance()
                dialog.show(fragmentManager, PromocodeDialogFragment::class.java.simpleName)
            }

            "trial_dialog_screen" -> {
                // Anything other than an Int in data ends in IllegalStateException before a dialog
                // is created.
                if (data !is Int) throw IllegalStateException()

                val dialog = TrialDialogFragment.factory.create(data)
                // If a fragment tagged TrialDialog is already attached, the call returns without
                // showing a second copy.
                if (fragmentManager.findFragmentByTag("TrialDialog") != null) {
                    return
                }
                dialog.show(fragmentManager, "TrialDialog")
            }
            "gdpr_dialog_permit_push_notifications",
            "gdpr_dialog_permit_ads",
            "gdpr_dialog_permit_analytics" -> {
                showGdprDialog(screen, fragmentManager)
            }
            "rate_dialog_screen" -> {
                // data must be a String here; any other type fails the cast with
                // ClassCastException.
                val dialog = RateDialogFragment.Companion(null).newInstance(data as String)
                dialog.show(fragmentManager, RateDialogFragment::class.java.simpleName)
            }
            "legal_information_screen" -> {
                val dialog = LegalInfoDialogFragment()
                dialog.show(fragmentManager, "LegalInformationDialog")
            }
            "offline_language__options_dialog_screen" -> {
                val dialog = OfflineLanguageDialogFragment.newInstance()
                dialog.show(fragmentManager, OfflineLanguageDialogFragment::class.java.simpleName)
            }
            "online_language_options_dialog_screen" -> {
                // data must be LanguageDialogArgs for the options screen, while the source
                // language branch below passes data on without a cast.
                val dialog = SettingsDialogFragment.factory.create(data as LanguageDialogArgs)
                dialog.show(fragmentManager, SettingsDialogFragment::class.java.simpleName)
            }
            "online_rtt_source_language_dialog_screen" -> {
                val dialog = SettingsDialogFragment.factory.create(data)
                dialog.show(fragmentManager, SettingsDialogFragment::class.java.simpleName)
            }
            "recognize_language_dialog_screen" -> {
                val dialog = OnlineLanguageDialogFragment.Companion(null).newInstance()
                dialog.show(fragmentManager, OnlineLanguageDialogFragment::class.java.simpleName)
            }

            "alert_limit_recognize_languages_dialog" -> {
                val alertOverSizeDialog = com.sylavan.twinkle.app.AlertDialogFragment.Builder()
                        .setTitle("")
                        .setMessage(R.string.recognize_language_over_size_dialog_message)
                        .setNegative(R.string.action_ok)
                        .build()
                alertOverSizeDialog.showAllowingStateLoss(fragmentManager, "AlertOverSizeDialog")
            }

            "uncertain_recognition_results_dialog_screen" -> UncertainRecognitionResultDialogs.showDialog(context, data, fragmentManager)
        }
    }

    private fun showGdprDialog(screenKey: String, fragmentManager: FragmentManager) {
        // gdpr_dialog_permit_ads and gdpr_dialog_permit_push_notifications give 2 (the ads dialog,
        // shown with the push-notifications header) and gdpr_dialog_permit_analytics gives 1; any
        // other key throws IllegalStateException.
        val requiredId = when (screenKey) {
            "gdpr_dialog_permit_ads", "gdpr_dialog_permit_push_notifications" -> 2
            "gdpr_dialog_permit_analytics" -> 1
            else -> throw IllegalStateException("have to support type")
        }

        val dialog = GdprDialog.companion.newInstance(requiredId)
        // Only one GdprDialog may be attached at a time, and a second request while one is present
        // throws instead of being ignored.
        if (fragmentManager.findFragmentByTag("GdprDialog") != null) {
            throw IllegalStateException()
        }

        dialog.show(fragmentManager, "GdprDialog")
    }
}
