package contracts;

/** Builder of the view model component that HiltViewModelFactory kind 0 receives. */
public interface ViewModelComponentBuilder {
}
