/*
 * Builds a two-page pager of login inputs: page 0 takes a mobile number and has a country code
 * field, and page 1 takes an email address. Each page is inflated once and kept in tabViews, so
 * later calls reuse the same view with its text and listeners. The first build of a page looks up
 * its input and clear button, exposes them through read-only properties, and wires focus, text and
 * click listeners. Text edits go to the onMobile or onEmail callbacks, which are read when each
 * event fires, so they may be assigned before or after the page exists.
 */
package app.login.input

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import app.util.ToastUtils
import app.util.bindHintVisibility
import app.util.findHintView
import app.util.makeInvisible
import app.util.setEmptyText
import app.util.show
import com.norlavik.android.app.login.R

class LoginTabAdapter(private val context: Context): PagerAdapter() {

    /**
     * Page order follows this array: index 0 is mobile and index 1 is email, matching the
     * positions instantiateItem builds; getCount and getPageTitle both read it.
     */
    private val tabTitleResIds = arrayOf(R.string.login_type_mobile, R.string.login_type_email)
    private val inflater = LayoutInflater.from(context)
    /**
     * Keyed by page position; holds each inflated page for the adapter's lifetime, so destroyItem
     * never discards a page.
     */
    private val tabViews = HashMap<Int, View>()

    // mobile
    private var countryCodeView: TextView? = null
    /**
     * Stays null until page 0 is first instantiated, so callers must allow for null.
     */
    var mobileInput: EditText? = null
        private set
    var mobileClear: ImageView? = null
        private set
    /**
     * Receives the full text after each edit that leaves the field non-empty.
     */
    var onMobileTextChanged: ((String) -> Unit)? = null
    /**
     * Called instead of onMobileTextChanged when an edit leaves the field empty.
     */
    var onMobileTextCleared: (() -> Unit)? = null

    // email
    var emailInput: EditText? = null
        private set
    var emailClear: ImageView? = null
        private set
    var onEmailTextChanged: ((String) -> Unit)? = null
    var onEmailTextCleared: (() -> Unit)? = null

    override fun getCount(): Int {
        return tabTitleResIds.size
    }

    /**
     * Only detaches the view; the cached view in tabViews is re-added on the next instantiateItem
     * for that position.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Wires page 0 only on first use; later calls go straight to addView with the cached view,
        // so listeners are never registered twice.
        if (position == 0 && tabViews[0] == null) {
            tabViews[0] = inflater.inflate(R.layout.layout_mobile_input, container, false)

            // init :country code
            countryCodeView = tabViews[0]?.findViewById(R.id.login_mobile_country_code)
            countryCodeView?.setOnClickListener {
                ToastUtils.showShortToast(R.string.login_mobile_country_code_tip)
            }

            // init : mobile
            mobileInput = tabViews[0]?.findViewById(R.id.login_mobile_input)
            mobileClear = tabViews[0]?.findViewById(R.id.login_mobile_clear)
            // Focus swaps the row background and the hint view's colour between the focused and
            // idle styles; the clear button shows only while focused and holding text.
            mobileInput?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Re-checks the clear button on focus gain, because losing focus always hides
                    // it.
                    if (TextUtils.isEmpty(mobileInput?.text.toString())) mobileClear?.makeInvisible()
                    else mobileClear?.show()

                    tabViews[0]?.setBackgroundResource(R.drawable.bg_login_input_focus)

                    mobileInput?.findHintView()?.apply {
                        setBackgroundColor(ContextCompat.getColor(this@LoginTabAdapter.context,
                            R.color.common_white
                        ))
                    }
                } else {
                    mobileClear?.makeInvisible()
                    tabViews[0]?.setBackgroundResource(R.drawable.bg_login_input)

                    mobileInput?.findHintView()?.apply {
                        setBackgroundColor(ContextCompat.getColor(this@LoginTabAdapter.context,
                            R.color.login_input_bgcolor
                        ))
                    }
                }
            }
            mobileInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                // Non-empty text goes to onMobileTextChanged and empty text goes to
                // onMobileTextCleared; the clear button's visibility then follows the text.
                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrEmpty())
                        onMobileTextChanged?.invoke(s.toString())
                    else onMobileTextCleared?.invoke()
                    if (TextUtils.isEmpty(s?.toString()))
                        mobileClear?.makeInvisible()
                    else mobileClear?.show()
                }
            })
            mobileInput?.bindHintVisibility()
            mobileClear?.setOnClickListener {
                mobileInput?.setEmptyText()
            }
        } else if (position == 1 && tabViews[1] == null) {
            tabViews[1] = inflater.inflate(R.layout.layout_email_input, container, false)

            // init email input
            emailInput = tabViews[1]?.findViewById(R.id.login_email_input)
            emailClear = tabViews[1]?.findViewById(R.id.login_email_clear)
            emailInput?.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    if (TextUtils.isEmpty(emailInput?.text.toString())) emailClear?.makeInvisible()
                    else emailClear?.show()

                    tabViews[1]?.setBackgroundResource(R.drawable.bg_login_input_focus)

                    emailInput?.findHintView()?.apply {
                        setBackgroundColor(ContextCompat.getColor(this@LoginTabAdapter.context,
                            R.color.common_white
                        ))
                    }
                } else {
                    emailClear?.makeInvisible()
                    tabViews[1]?.setBackgroundResource(R.drawable.bg_login_input)

                    emailInput?.findHintView()?.apply {
                        setBackgroundColor(ContextCompat.getColor(this@LoginTabAdapter.context,
                            R.color.login_input_bgcolor
                        ))
                    }
                }
            }
            emailInput?.bindHintVisibility()
            emailInput?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

                override fun afterTextChanged(s: Editable?) {
                    if (!s.isNullOrEmpty())
                        onEmailTextChanged?.invoke(s.toString())
                    else onEmailTextCleared?.invoke()
                    if (TextUtils.isEmpty(s?.toString()))
                        emailClear?.makeInvisible()
                    else emailClear?.show()
                }
            })
            emailClear?.setOnClickListener {
                emailInput?.setEmptyText()
            }
        }
        // getCount limits positions to 0 and 1, and both branches fill tabViews on first use, so a
        // view exists here.
        container.addView(tabViews[position])
        // The view itself is the page key that isViewFromObject compares against.
        return tabViews[position]!!
    }

    /**
     * A page belongs to a view only if it is that same view object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Position indexes tabTitleResIds directly, so it must be 0 or 1.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return context.getString(tabTitleResIds[position])
    }

}
