/*
 * Toothpick factory that builds the MarketoRepository implementation, EmailTokenSender.
 * createInstance passes the call to createEmailTokenSender, which takes ThirdPartyApiKeys and
 * EmailPreferences from the scope that asks and builds a new sender on each call.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class MarketoRepositoryFactory implements Factory<EmailTokenSender> {
    public EmailTokenSender createEmailTokenSender(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        ThirdPartyApiKeys keys = targetScope.getInstance(ThirdPartyApiKeys.class);
        // EmailPreferences must be bound to an implementation in this scope, because the interface
        // itself cannot be built.
        EmailPreferences emailPreferences = targetScope.getInstance(EmailPreferences.class);
        return new EmailTokenSender(keys, emailPreferences);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public EmailTokenSender createInstance(Scope scope) {
        return createEmailTokenSender(scope);
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }
}
