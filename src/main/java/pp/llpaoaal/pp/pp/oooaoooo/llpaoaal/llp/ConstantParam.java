package pp.llpaoaal.pp.pp.oooaoooo.llpaoaal.llp;

/** Parameters of the "constant" request, which fetches one fixed text. */
public class ConstantParam extends BaseParamProvider {
    @Override
    public String getKeyName() {
        return "constant";
    }
}
