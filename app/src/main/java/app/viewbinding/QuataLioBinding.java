/*
 * Holds the views of one of two layouts: the first constructor takes a subscribe form with images,
 * a fragment container and an errors list, the second a settings form with checkboxes and email
 * and phone inputs. Both fill the same generic View fields with different widget types, so a
 * reader must know which constructor built the object before casting them. Only the second also
 * fills the named settings fields, each an alias of a generic one.
 */
package app.viewbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.e4_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import app.solnero.ui.components.ButtonBase;
import app.solnero.ui.components.EditTextBase;
import app.imaging.ResourceHolder;

import com.vicmikhailau.maskededittext.MaskedEditText;

public final class QuataLioBinding {

    public final ConstraintLayout rootLayout;

    public final ResourceHolder wrapperDialogToolbar;

    public final ButtonBase buttonComplete;

    /**
     * frontView through sideView change type by constructor: frontView is the
     * FragmentContainerView in one and the checkCold2 CheckBox in the other.
     */
    public final View frontView;

    public final View backView;

    public final View leftView;

    public final View topView;

    public final View botView;

    public final NestedScrollView scrollViewForm;

    public final View listView;

    public final TextView textTitle;

    public final TextView textStatus;

    public final TextView textHint;

    public final ConstraintLayout containerView;

    public final ConstraintLayout footerLayout;

    // A ConstraintLayout or the dialog toolbar, depending on the layout
    public final Object toolbarView;

    public final View rightView;

    public final View centerView;

    public final View sideView;

    // The news screen's views under their ids (set by the second constructor)
    public ResourceHolder blockProgressbarSave;

    public ButtonBase buttonPushNotificationSettings;

    public ButtonBase buttonSave;

    public CheckBox checkBoxWishToReceiveSpecialOffersThroughEmail;

    public CheckBox checkBoxWishToReceiveSpecialOffersThroughPushNotifications;

    public CheckBox checkBoxWishToReceiveSpecialOffersThroughSms;

    public EditTextBase editTextEmail;

    public MaskedEditText editTextPhoneNumber;

    public NestedScrollView nestedScrollview;

    public TextView textEmailLabel;

    public TextView textQuataLioDescription;

    public TextView textNotificationPermissionRequirement;

    public TextView textPhoneNumber;

    public TextView textPhoneNumberPrefix;

    public TextView textUserInformation;

    public ConstraintLayout wrapperNotificationPermission;

    /**
     * Maps the subscribe form: the fragment container goes to frontView, the four images to
     * backView, leftView, topView and botView in argument order, the errors list to listView, and
     * the four wrappers to toolbarView, rightView, centerView and sideView.
     */
    public QuataLioBinding(ConstraintLayout rootView, ResourceHolder titleQuataLio, ButtonBase buttonComplete, FragmentContainerView fragmentContainersView, ImageView imageLeftEye, ImageView imageRightEyes, ImageView imageTopRock, ImageView imageBackMonster, NestedScrollView scrollViewForm, RecyclerView subscribeErrorsList, TextView textTitle, TextView textStatus, TextView textHint, ConstraintLayout containerView, ConstraintLayout footerLayout, ConstraintLayout wrapperSubscribe, ConstraintLayout textEmailWrapper, ConstraintLayout wrapperCheckboxCenter, ConstraintLayout wrapperCheckboxSecond) {
        this.rootLayout = rootView;
        this.wrapperDialogToolbar = titleQuataLio;
        this.buttonComplete = buttonComplete;
        this.frontView = fragmentContainersView;
        this.backView = imageLeftEye;
        this.leftView = imageRightEyes;
        this.topView = imageTopRock;
        this.botView = imageBackMonster;
        this.scrollViewForm = scrollViewForm;
        this.listView = subscribeErrorsList;
        this.textTitle = textTitle;
        this.textStatus = textStatus;
        this.textHint = textHint;
        this.containerView = containerView;
        this.footerLayout = footerLayout;
        this.toolbarView = wrapperSubscribe;
        this.rightView = textEmailWrapper;
        this.centerView = wrapperCheckboxCenter;
        this.sideView = wrapperCheckboxSecond;
    }

    /**
     * Each argument except toolbarDialog and containerView goes to a generic field and to its
     * settings name, so each pair names the same view: e.g. buttonBack is both buttonComplete and
     * buttonPushNotificationSettings, and footerLayout is also wrapperNotificationPermission.
     */
    public QuataLioBinding(ConstraintLayout rootView, e4_2 toolbarDialog, ResourceHolder wrapperDialogToolbar, ButtonBase buttonBack, ButtonBase buttonSubscribe, CheckBox checkboxUseTerms, CheckBox checkCold1, CheckBox checkCold2, EditTextBase editTextEmail, MaskedEditText editTextPhone, NestedScrollView scrollViewForm, TextView textTitle, TextView textStatus, TextView textHint, TextView textWarning, TextView categoryCold, TextView typesCold, ConstraintLayout containerView, ConstraintLayout footerLayout) {
        this.rootLayout = rootView;
        this.toolbarView = toolbarDialog;
        this.wrapperDialogToolbar = wrapperDialogToolbar;
        this.buttonComplete = buttonBack;
        // The generic slots are filled out of order here: the checkboxes go to centerView,
        // sideView and frontView, the edit texts to backView and leftView, and textWarning,
        // categoryCold and typesCold to topView, botView and listView.
        this.rightView = buttonSubscribe;
        this.centerView = checkboxUseTerms;
        this.sideView = checkCold1;
        this.frontView = checkCold2;
        this.backView = editTextEmail;
        this.leftView = editTextPhone;
        this.scrollViewForm = scrollViewForm;
        this.textTitle = textTitle;
        this.textStatus = textStatus;
        this.textHint = textHint;
        this.topView = textWarning;
        this.botView = categoryCold;
        this.listView = typesCold;
        this.containerView = containerView;
        this.footerLayout = footerLayout;
        this.blockProgressbarSave = wrapperDialogToolbar;
        this.buttonPushNotificationSettings = buttonBack;
        this.buttonSave = buttonSubscribe;
        this.checkBoxWishToReceiveSpecialOffersThroughEmail = checkboxUseTerms;
        this.checkBoxWishToReceiveSpecialOffersThroughPushNotifications = checkCold1;
        this.checkBoxWishToReceiveSpecialOffersThroughSms = checkCold2;
        this.editTextEmail = editTextEmail;
        this.editTextPhoneNumber = editTextPhone;
        this.nestedScrollview = scrollViewForm;
        // The text views map by position: textTitle is the email label, textStatus the
        // description, textHint the permission note, textWarning the phone number, categoryCold
        // its prefix and typesCold the user information.
        this.textEmailLabel = textTitle;
        this.textQuataLioDescription = textStatus;
        this.textNotificationPermissionRequirement = textHint;
        this.textPhoneNumber = textWarning;
        this.textPhoneNumberPrefix = categoryCold;
        this.textUserInformation = typesCold;
        this.wrapperNotificationPermission = footerLayout;
    }
}
