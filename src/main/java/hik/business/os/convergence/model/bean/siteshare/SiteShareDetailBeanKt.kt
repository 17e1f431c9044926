package hik.business.os.convergence.model.bean.siteshare
