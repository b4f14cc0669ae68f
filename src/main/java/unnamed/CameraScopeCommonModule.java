/*
 * Binds Translator twice, told apart by qualifier: PrimaryQualifier gets RtrTranslator,
 * SecondaryQualifier gets RepositoryTranslator; LanguageSwapper gets PrefsLanguageSwapper, one
 * each per scope.
 */
package unnamed;

import toothpick.config.Module;

public final class CameraScopeCommonModule extends Module {
    public CameraScopeCommonModule() {
        bind(Translator.class).withName(PrimaryQualifier.class).to(RtrTranslator.class).singletonInScope();
        bind(Translator.class).withName(SecondaryQualifier.class).to(RepositoryTranslator.class).singletonInScope();
        bind(LanguageSwapper.class).to(PrefsLanguageSwapper.class).singletonInScope();
    }
}
