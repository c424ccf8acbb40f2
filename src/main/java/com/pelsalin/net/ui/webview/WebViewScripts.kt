/*
 * Holds four JavaScript snippets as strings. Each one is an immediately invoked function, so its
 * variables stay out of the page's global scope. Three of them report to
 * window.AndroidThemeHandler.updateAppTheme, which the page must already expose under that name;
 * otherwise they skip the call without error. The two theme scripts check in the same order: on
 * the blog.example host only a 'dark' class on the html element counts, and elsewhere a
 * data-bs-theme attribute wins over a 'dark' class.
 */
package com.pelsalin.net.ui.webview

object WebViewScripts {
    /**
     * Every 2 seconds it hashes the body HTML. encodeURIComponent followed by unescape turns the
     * text into single-byte characters that btoa accepts. Only the first 100 Base64 characters are
     * kept, which covers the first 75 bytes, so changes further down the body go unnoticed. The
     * first tick only records a value. It also assigns a wrapper to location.reload that reports
     * 'js-reload-detected' before calling the saved original.
     */
    val AUTO_REFRESH_DETECTION = """
        (function() {
            let lastContentHash = '';
            function checkForAutoRefresh() {
                const bodyContent = document.body ? document.body.innerHTML : '';
                const currentHash = btoa(unescape(encodeURIComponent(bodyContent))).substring(0, 100);
                if (lastContentHash && lastContentHash !== currentHash) {
                    if (window.AndroidThemeHandler && window.AndroidThemeHandler.updateAppTheme) {
                        window.AndroidThemeHandler.updateAppTheme('auto-refresh-detected');
                    }
                }
                lastContentHash = currentHash;
            }
            setInterval(checkForAutoRefresh, 2000);
            const originalReload = window.location.reload;
            window.location.reload = function() {
                if (window.AndroidThemeHandler && window.AndroidThemeHandler.updateAppTheme) {
                    window.AndroidThemeHandler.updateAppTheme('js-reload-detected');
                }
                return originalReload.apply(this, arguments);
            };
        })();
    """.trimIndent()
    /**
     * Sends the current theme once, then watches only the html element itself (subtree is false)
     * for class or data-bs-theme changes and for changes to its direct children. On blog.example
     * only class changes trigger detection again. Elsewhere any of those mutations do. A value is
     * sent on every qualifying mutation even if it is unchanged, so the receiver gets repeats. A
     * data-bs-theme value such as 'auto' is passed through as is. If the handler is missing when
     * this runs, no observer is ever attached.
     */
    val THEME_DETECTION_SETUP = """
        (function() {
            if (!window.AndroidThemeHandler || typeof window.AndroidThemeHandler.updateAppTheme !== 'function') return;
            function sendTheme(theme, reason) { window.AndroidThemeHandler.updateAppTheme(theme, reason); }
            function detectTheme() {
                const currentDomain = window.location.hostname;
                if (currentDomain === 'blog.example') {
                    const hasDarkClass = document.documentElement.classList.contains('dark');
                    return hasDarkClass ? { theme: 'dark', reason: 'blog dark class' } : { theme: 'light', reason: 'blog light (no dark class)' };
                }
                const bsTheme = document.documentElement.getAttribute('data-bs-theme');
                if (bsTheme) return { theme: bsTheme, reason: 'data-bs-theme attribute' };
                const hasDarkClass = document.documentElement.classList.contains('dark');
                if (hasDarkClass) return { theme: 'dark', reason: 'dark class (fallback)' };
                return { theme: null, reason: 'no theme detected' };
            }
            const initialTheme = detectTheme();
            if (initialTheme.theme) sendTheme(initialTheme.theme, initialTheme.reason);
            const observer = new MutationObserver(function(mutations) {
                mutations.forEach(function(mutation) {
                    const currentDomain = window.location.hostname;
                    if (currentDomain === 'blog.example') {
                        if (mutation.type === 'attributes' && mutation.attributeName === 'class') {
                            const newTheme = detectTheme();
                            if (newTheme.theme) sendTheme(newTheme.theme, newTheme.reason);
                        }
                    } else {
                        if (mutation.type === 'attributes' && mutation.attributeName === 'data-bs-theme') {
                            const newTheme = detectTheme();
                            if (newTheme.theme) sendTheme(newTheme.theme, newTheme.reason);
                        } else if (mutation.type === 'childList' || (mutation.type === 'attributes' && mutation.attributeName === 'class')) {
                            const newTheme = detectTheme();
                            if (newTheme.theme) sendTheme(newTheme.theme, newTheme.reason);
                        }
                    }
                });
            });
            observer.observe(document.documentElement, { attributes: true, attributeFilter: ['data-bs-theme', 'class'], childList: true, subtree: false });
        })();
    """.trimIndent()
    /**
     * This is a one-shot variant with the same detection order and no observer. It always reports
     * the reason 'check after load'. It sends nothing when detection yields null, for example on a
     * non-blog page with neither the attribute nor the 'dark' class.
     */
    val THEME_CHECK_AFTER_LOAD = """
        (function() {
            function detectTheme() {
                const currentDomain = window.location.hostname;
                if (currentDomain === 'blog.example') {
                    const hasDarkClass = document.documentElement.classList.contains('dark');
                    return hasDarkClass ? { theme: 'dark' } : { theme: 'light' };
                }
                const bsTheme = document.documentElement.getAttribute('data-bs-theme');
                if (bsTheme) return { theme: bsTheme };
                if (document.documentElement.classList.contains('dark')) return { theme: 'dark' };
                return { theme: null };
            }
            const theme = detectTheme();
            if (theme.theme && window.AndroidThemeHandler && window.AndroidThemeHandler.updateAppTheme) {
                window.AndroidThemeHandler.updateAppTheme(theme.theme, 'check after load');
            }
        })();
    """.trimIndent()
    /**
     * Each .vue-form-generator container not already inside a form is moved into a new form placed
     * at its old position. The form's id is 'isolated-form-', then random base-36 characters, a
     * hyphen and the millisecond timestamp. Every input inside gets a form attribute naming that
     * id. Containers that are already wrapped are skipped, so running it again does not nest
     * forms. Any exception stops the rest of the loop but is only logged to the console.
     */
    val CONFIGURE_FORMS_AND_SEARCH = """
        (function() {
            try {
                var vueFormContainers = document.querySelectorAll('.vue-form-generator');
                vueFormContainers.forEach(function(loginFormContainer) {
                    if (!loginFormContainer.closest('form')) {
                        var randomId = 'isolated-form-' + Math.random().toString(36).substr(2, 9) + '-' + Date.now();
                        var newForm = document.createElement('form');
                        newForm.setAttribute('id', randomId);
                        loginFormContainer.parentNode.insertBefore(newForm, loginFormContainer);
                        newForm.appendChild(loginFormContainer);
                        loginFormContainer.querySelectorAll('input').forEach(function(input) {
                            input.setAttribute('form', randomId);
                        });
                    }
                });
            } catch (e) { console.error('Error configuring forms:', e); }
        })();
    """.trimIndent()
}
