package ezpm.channel4

import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingFragment

/**
 * Registers each Disposable it receives with the fragment through addDisposable. Every mode branch
 * makes the same call, so mode does not change what happens.
 */
class FragmentDisposableCallback(val fragment:IpcChannelSettingFragment,val mode:Int) : Function1<io.reactivex.disposables.Disposable,Unit>{

    override fun invoke(p1: io.reactivex.disposables.Disposable) {
        when(mode){
        0->{
            fragment.addDisposable(p1)
        }
        1->{
            fragment.addDisposable(p1)
        }
        2->{
            fragment.addDisposable(p1)
        }
        3->{
            fragment.addDisposable(p1)
        }
        4->{
            fragment.addDisposable(p1)
        }else->{
            fragment.addDisposable(p1)
        }

        }
    }
}
