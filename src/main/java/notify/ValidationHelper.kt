package notify

import android.content.Context
import androidx.annotation.StringRes
import com.evneren.gdlottery.R
import com.evneren.gdlottery.util.ValidateLabel
import com.evneren.gdlottery.util.ValidateModel
import com.jakewharton.rxrelay3.BehaviorRelay

/** Builds validation results and reads them back as labels for the inputs. */
object ValidationHelper {

    /** A local check: when it fails, [errorMessageRes] says why. */
    fun validate(isValid: Boolean, @StringRes errorMessageRes: Int): ValidateModel =
        ValidateModel(isValid, messageId = errorMessageRes.takeUnless { isValid })

    /** A server check: a field message from the server means the field failed. */
    fun validate(isValid: Boolean, message: String?): ValidateModel =
        ValidateModel(isValid, message = message.takeUnless { isValid })

    fun createValidateModel(isValid: Boolean, message: String? = null, @StringRes messageRes: Int? = null): ValidateModel =
        if (isValid) ValidateModel(true) else ValidateModel(false, message, messageRes)

    /** True only when every holder has a result and each result is valid. */
    fun allValid(validations: List<BehaviorRelay<out ValidateModel?>>): Boolean =
        validations.all { it.value?.isValid == true }

    fun isAllValid(validations: List<BehaviorRelay<out ValidateModel?>>): Boolean = allValid(validations)

    fun isValid(validations: List<BehaviorRelay<out ValidateModel?>>): Boolean = allValid(validations)

    /** The message of an invalid result, or null when it is valid. */
    fun getErrorMessage(context: Context, model: ValidateModel): String? = when {
        model.isValid -> null
        model.messageId != null -> context.getString(model.messageId)
        else -> model.message
    }

    fun getValidateLabel(context: Context, model: ValidateModel): ValidateLabel =
        ValidateLabel(!model.isValid, getErrorMessage(context, model), R.color.colorRed)
}

fun List<BehaviorRelay<out ValidateModel?>>.allValid(): Boolean = ValidationHelper.allValid(this)

fun Boolean.validate(@StringRes message: Int): ValidateModel = ValidationHelper.validate(this, message)

fun Boolean.toValidateModel(@StringRes errorRes: Int): ValidateModel = ValidationHelper.validate(this, errorRes)

/** Passwords follow the same rule as [AmountFormatter.isValidPassword]. */
fun String.isValidPassword(): Boolean = AmountFormatter.isValidPassword(this)


fun Context.getValidateError(model: ValidateModel): ValidateLabel = ValidationHelper.getValidateLabel(this, model)
